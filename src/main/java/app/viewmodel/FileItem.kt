/*
 * Describes one file by name, path, extension, date, size and duration, and passes it between
 * components as a Parcelable. writeToParcel and CREATOR must handle the six fields in the same
 * order: three strings, then three longs. Equality, hashing and toString cover all six fields, so
 * two items match only when every field matches.
 */
package app.viewmodel

import android.os.Parcel
import android.os.Parcelable

/**
 * Модель файла, передаваемая через Parcel.
 */
class FileItem(val name: String, val path: String, val extension: String, val date: Long, val size: Long = 0, val duration: Long = 0) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        out.writeString(this.path)
        out.writeString(this.extension)
        out.writeLong(this.date)
        out.writeLong(this.size)
        out.writeLong(this.duration)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileItem) return false
        if (this.name != other.name) return false
        if (this.path != other.path) return false
        if (this.extension != other.extension) return false
        if (this.date != other.date) return false
        if (this.size != other.size) return false
        if (this.duration != other.duration) return false
        
        return true
    }

    override fun hashCode(): Int {
        var result = this.name.hashCode()
        // Combines the fields with the usual multiplier 31, in the same order as equals, so equal
        // items get equal hashes.
        result = result * 31 + this.path.hashCode()
        result = result * 31 + this.extension.hashCode()
        result = result * 31 + this.date.hashCode()
        result = result * 31 + this.size.hashCode()
        result = result * 31 + this.duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileItem(name=${this.name}, path=${this.path}, extension=${this.extension}, date=${this.date}, size=${this.size}, duration=${this.duration})"
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<FileItem> {
            // Reads the fields back in the order writeToParcel wrote them; a null string from the
            // parcel throws NullPointerException through !!.
            override fun createFromParcel(parcel: Parcel): FileItem = FileItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readLong(), parcel.readLong())
            override fun newArray(size: Int): Array<FileItem?> = arrayOfNulls(size)
        }

    }
}
