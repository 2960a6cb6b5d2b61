/*
 * Carries a delivery party's name and postal address as eight strings. Every field is nullable,
 * and all but name default to null. It is read from JSON through its Moshi adapter and passed
 * between Android components as a Parcelable. equals and hashCode compare all eight strings, and
 * the parcel form writes them in constructor order.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class DeliveryUserDto(
  public val name: String?,
  public val surname: String? = null,
  public val companyName: String? = null,
  public val additionalName: String? = null,
  public val street: String? = null,
  public val houseNumber: String? = null,
  public val postNumber: String? = null,
  public val postName: String? = null
) : Parcelable {
  override fun toString(): String =
      StringBuilder("DeliveryUserDto(name=").append(name).append(", surname=").append(surname).append(", companyName=").append(companyName).append(", additionalName=").append(additionalName).append(", street=").append(street).append(", houseNumber=").append(houseNumber).append(", postNumber=").append(postNumber).append(", postName=")
          .append(postName).append(')').toString()

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeliveryUserDto) return false
    if (this.name != other.name) return false
    if (this.surname != other.surname) return false
    if (this.companyName != other.companyName) return false
    if (this.additionalName != other.additionalName) return false
    if (this.street != other.street) return false
    if (this.houseNumber != other.houseNumber) return false
    if (this.postNumber != other.postNumber) return false
    if (this.postName != other.postName) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode on a nullable String gives 0 for null, so no field needs a null check. A user with
    // all eight fields null hashes to 0.
    var hash = this.name.hashCode()
    hash = 31 * hash + this.surname.hashCode()
    hash = 31 * hash + this.companyName.hashCode()
    hash = 31 * hash + this.additionalName.hashCode()
    hash = 31 * hash + this.street.hashCode()
    hash = 31 * hash + this.houseNumber.hashCode()
    hash = 31 * hash + this.postNumber.hashCode()
    hash = 31 * hash + this.postName.hashCode()
    return hash
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // writeString accepts null and readString returns it, so null fields survive the round trip.
    // Because all eight values are Strings, swapping two lines here or in createFromParcel moves
    // data between fields without any error.
    out.writeString(this.name)
    out.writeString(this.surname)
    out.writeString(this.companyName)
    out.writeString(this.additionalName)
    out.writeString(this.street)
    out.writeString(this.houseNumber)
    out.writeString(this.postNumber)
    out.writeString(this.postName)
  }

  public class DeliveryUserDtoCreator : Parcelable.Creator<DeliveryUserDto?> {
    public override fun createFromParcel(parcel: Parcel): DeliveryUserDto {
      // The arguments are positional and must follow the order in which writeToParcel wrote them.
      return DeliveryUserDto(parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString(), parcel.readString())
    }

    public override fun newArray(size: Int): Array<DeliveryUserDto?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  public companion object {
    /**
     * Android finds the Parcelable factory through this static CREATOR field.
     */
    @JvmField
    public val CREATOR: DeliveryUserDtoCreator = DeliveryUserDtoCreator()
  }
}
