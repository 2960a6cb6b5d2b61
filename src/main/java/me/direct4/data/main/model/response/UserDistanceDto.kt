/*
 * Holds a single distance value, which Moshi parses through its generated
 * UserDistanceDtoJsonAdapter and Android parcels as one double.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDistanceDto(
  val distance: Double
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UserDistanceDto> = ParcelCreator()
  }

  class ParcelCreator() : Parcelable.Creator<UserDistanceDto> {

    override fun newArray(size: Int): Array<UserDistanceDto?> {
      return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): UserDistanceDto {
      // Reads the one double that writeToParcel writes, so the two must stay in step if fields are
      // added.
      return UserDistanceDto(parcel.readDouble())
    }

  }


  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeDouble(distance)
  }

}
