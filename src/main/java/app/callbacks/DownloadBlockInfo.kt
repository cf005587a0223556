/*
 * Describes one block of a download split into byte ranges: the download id, the block's position,
 * its start and end byte and how many bytes are done, each -1 until a setter or the parcel fills
 * it. The object can cross process boundaries through Parcelable, where CREATOR rebuilds it field
 * by field in the order writeToParcel writes them. It can also go through Java serialization.
 * Equality and hashing cover all five fields.
 */
package app.callbacks

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class DownloadBlockInfo : Parcelable, Serializable {

    @JvmField
    var downloadId = -1
    @JvmField
    var blockPosition = -1
    @JvmField
    var startByte: Long = -1
    @JvmField
    var endByte: Long = -1
    @JvmField
    var downloadedBytes: Long = -1

    companion object CREATOR : Parcelable.Creator<DownloadBlockInfo> {
        /**
         * Reads must follow writeToParcel's order of int, int, long, long, long; changing one side
         * without the other shifts every later field to the wrong value.
         */
        override fun createFromParcel(parcel: Parcel): DownloadBlockInfo {
            val info = DownloadBlockInfo()
            info.downloadId = parcel.readInt()
            info.blockPosition = parcel.readInt()
            info.startByte = parcel.readLong()
            info.endByte = parcel.readLong()
            info.downloadedBytes = parcel.readLong()
            return info
        }

        override fun newArray(size: Int): Array<DownloadBlockInfo?> {
            return arrayOfNulls(size)
        }
    }

    fun setBlockPosition(blockPosition: Int) {
        this.blockPosition = blockPosition
    }

    fun setDownloadId(downloadId: Int) {
        this.downloadId = downloadId
    }

    fun setDownloadedBytes(downloadedBytes: Long) {
        this.downloadedBytes = downloadedBytes
    }

    fun setEndByte(endByte: Long) {
        this.endByte = endByte
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun setStartByte(startByte: Long) {
        this.startByte = startByte
    }

    /**
     * Standard equals method. Returns true if the passed in object is also a [DownloadBlockInfo]
     * and has all values equal.
     * @param other [Any]
     * @return the [Boolean]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as DownloadBlockInfo
        if (downloadId != other.downloadId) {
            return false
        }
        if (blockPosition != other.blockPosition) {
            return false
        }
        if (startByte != other.startByte) {
            return false
        }
        if (endByte != other.endByte) {
            return false
        }
        if (downloadedBytes != other.downloadedBytes) {
            return false
        }
        return true
    }

    /**
     * Standard hash code over all the block fields.
     * @return the hash code
     */
    override fun hashCode(): Int {
        // All fields are mutable, so changing one after the object is stored in a hash-based
        // collection makes it unfindable there.
        var result = downloadId
        result = 31 * result + blockPosition.hashCode()
        result = 31 * result + startByte.hashCode()
        result = 31 * result + endByte.hashCode()
        result = 31 * result + downloadedBytes.hashCode()
        return result
    }

    /**
     * Standard toString function. Returns a [String] of all the downloadblock fields
     * @return [String]
     */
    override fun toString(): String {
        return "DownloadBlock(downloadId=$downloadId, blockPosition=$blockPosition, " +
                "startByte=$startByte, endByte=$endByte, downloadedBytes=$downloadedBytes)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(downloadId)
        dest.writeInt(blockPosition)
        dest.writeLong(startByte)
        dest.writeLong(endByte)
        dest.writeLong(downloadedBytes)
    }

}
