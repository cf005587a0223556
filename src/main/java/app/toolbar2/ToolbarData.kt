/*
 * Parcelable toolbar state made of an optional navigation icon, a title, a list of visible icon
 * Ints and a tab index. writeToParcel and ToolbarDataCreator must handle the fields in the same
 * order. The reader mirrors the presence flag and the length-prefixed icon list.
 */
package app.toolbar2

import android.os.Parcel
import android.os.Parcelable

data class ToolbarData(
    val navigationIcon: Int?,
    val title: String,
    val visibleIcons: MutableList<Int>,
    val tabIndex: Int
) : Parcelable {

    class ToolbarDataCreator : Parcelable.Creator<ToolbarData> {
        override fun createFromParcel(parcel: Parcel): ToolbarData {
            // Arguments are evaluated left to right in write order. For example, the stream 1, 7,
            // title, 2, 3, 4, 0 gives icon 7, icons [3, 4] and tab 0.
            return ToolbarData(
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                MutableList<Int>(parcel.readInt()){ parcel.readInt() },
                parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ToolbarData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence flag precedes the optional icon value
        if (navigationIcon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(navigationIcon)
        }
        out.writeString(title)
        // The length prefix tells the reader how many icon ints follow.
        out.writeInt(visibleIcons.size)
        visibleIcons.forEach { out.writeInt(it) }
        out.writeInt(tabIndex)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        final val CREATOR = ToolbarDataCreator()
    }
}
