/*
 * Lists three battery levels, which Moshi's built-in enum handling maps to and from the JSON
 * strings "1", "2" and "3", while a Parcel stores the constant's name.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TerminalBatteryState private constructor(
  private val value: Int
) : Parcelable {

  @Json(name = "1")
  OK(1),

  @Json(name = "2")
  Low(2),

  @Json(name = "3")
  Critical(3);


  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TerminalBatteryState> = ParcelCreator()
  }


  class ParcelCreator : Parcelable.Creator<TerminalBatteryState> {
    /**
     * Reverses writeToParcel: a null string fails the !! check, and an unknown name makes valueOf
     * throw.
     */
    override fun createFromParcel(parcel: Parcel): TerminalBatteryState =
      valueOf(parcel.readString()!!)


    override fun newArray(size: Int): Array<TerminalBatteryState?> =
      arrayOfNulls(size)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }
}
