/*
 * Parcelable toolbar state: an optional navigation icon, a title, a list of visible icon values
 * and a tab index. writeToParcel and createFromParcel must use the same field order. For a null
 * icon, title "Home", two icons a and b, and tab 1, the parcel holds 0, "Home", 2, a, b, 1.
 */
package app.toolbar

import android.os.Parcel
import android.os.Parcelable

data class ToolbarData(
    val navigationIcon: Int?,
    val title: String,
    val visibleIcons: List<Int>,
    val tabIndex: Int,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ToolbarData> {

        override fun createFromParcel(parcel: Parcel): ToolbarData {
            val icon = when {
                // Any nonzero flag means an icon value follows; only 0 means null.
                parcel.readInt() == 0 -> null
                else -> parcel.readInt()
            }
            // The title must not be null in the parcel, or this throws.
            val title = parcel.readString()!!
            // The count written before the icons sets how many ints are read next.
            val iconCount = parcel.readInt()
            val icons = ArrayList<Int>(iconCount).apply {
                repeat(iconCount) { add(parcel.readInt()) }
            }
            val tabIndex = parcel.readInt()
            return ToolbarData(icon, title, icons, tabIndex)
        }

        override fun newArray(size: Int): Array<ToolbarData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence flag of 0 or 1 comes first, so a null icon is written as one int and a set
        // icon as two.
        if (navigationIcon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(navigationIcon)
        }
        out.writeString(title)
        out.writeInt(visibleIcons.size)
        visibleIcons.forEach(out::writeInt)
        out.writeInt(tabIndex)
    }
}
