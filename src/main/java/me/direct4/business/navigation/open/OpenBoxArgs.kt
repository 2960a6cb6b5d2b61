/*
 * Carries a box id and an optional door index as parcelable arguments, with equality and hash
 * codes built from both fields. The nullable index is stored behind a presence flag, so the reader
 * knows whether a value follows.
 */
package me.direct4.business.navigation.open

import android.os.Parcel
import android.os.Parcelable

class OpenBoxArgs(
    val boxId: Int,
    val doorIndex: Int?,
) : Parcelable {
    override fun toString() = "OpenBoxArgs(boxId=$boxId, doorIndex=$doorIndex)"
    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenBoxArgs) return false
        if (boxId != other.boxId) return false
        if (doorIndex != other.doorIndex) return false
        return true
    }
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + boxId.hashCode()
        // A null door index adds 0 to the hash.
        result = 31 * result + (doorIndex?.hashCode() ?: 0)
        return result
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(boxId)
        // a 0 marks a missing door index; otherwise 1 is followed by the value
        if (doorIndex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(doorIndex)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenBoxArgs> = object : Parcelable.Creator<OpenBoxArgs> {
            // Reads the id, then the flag: 0 gives a null index, and any other flag reads the next
            // int, so a parcel holding 7, 1, 3 rebuilds boxId 7 with doorIndex 3.
            override fun createFromParcel(inp: Parcel) = OpenBoxArgs(
                inp.readInt(),
                if (inp.readInt() == 0) (null) else (inp.readInt()),
            )
            override fun newArray(size: Int) = arrayOfNulls<OpenBoxArgs>(size)
        }
    }
}
