/*
 * Holds one timestamped activity entry with a result flag and a message. It is read from JSON
 * through its Moshi adapter and passed between Android components as a Parcelable. Equality and
 * hashing use all three values, and the parcel form stores them in constructor order.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
public class DeliveryLogActivityDto(
  public val createdDate: OffsetDateTime,
  public val result: Boolean,
  public val inputMessage: String
) : Parcelable {
  override fun toString(): String =
      StringBuilder("DeliveryLogActivityDto(createdDate=").append(createdDate).append(", result=").append(result).append(", inputMessage=")
          .append(inputMessage).append(')').toString()

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeliveryLogActivityDto) return false
    // OffsetDateTime equality also compares offsets, so the same instant written with +01:00 in
    // one entry and Z in another makes the two entries unequal.
    if (this.createdDate != other.createdDate) return false
    if (this.result != other.result) return false
    if (this.inputMessage != other.inputMessage) return false
    return true
  }

  override fun hashCode(): Int {
    var hash = this.createdDate.hashCode()
    hash = 31 * hash + (if (this.result) 1 else 0)
    hash = 31 * hash + this.inputMessage.hashCode()
    return hash
  }

  /**
   * createFromParcel reads the date, then the 0 or 1 int, then the string, in exactly this order.
   * Reordering either side breaks restoring.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(this.createdDate)
    out.writeInt(if (this.result) 1 else 0)
    out.writeString(this.inputMessage)
  }

  public class DeliveryLogActivityDtoCreator : Parcelable.Creator<DeliveryLogActivityDto?> {
    public override fun createFromParcel(parcel: Parcel): DeliveryLogActivityDto {
      return DeliveryLogActivityDto((parcel.readSerializable() as OffsetDateTime),
          parcel.readInt() != 0,
          parcel.readString()!!)
    }

    public override fun newArray(size: Int): Array<DeliveryLogActivityDto?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  public companion object {
    /**
     * Android looks up this static CREATOR field to rebuild entries from a Parcel.
     */
    @JvmField
    public val CREATOR: DeliveryLogActivityDtoCreator = DeliveryLogActivityDtoCreator()
  }
}
