/*
 * Lists the box model types, each with a numeric value. In JSON each type is named by its value as
 * a string, and between Android components it is carried by its constant name. toString returns
 * the value, so MEDIUM_80L prints as 2.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *  Possible box model types
 */
@JsonClass(generateAdapter = false)
public enum class EBoxModelType(
  private val value: Int
) : Parcelable {
  @Json(name = "0")
  UNKNOWN(0),
  @Json(name = "1")
  SMALL_40L(1),
  @Json(name = "2")
  MEDIUM_80L(2),
  @Json(name = "3")
  LARGE_160L(3),
  @Json(name = "4")
  MULTIBOX_TYPE_A(4),
  @Json(name = "5")
  SPLIT_80L_2(5),
  @Json(name = "6")
  SPLIT_80L_3(6),
  @Json(name = "7")
  SPLIT_80L_4(7),
  /**
   * Values do not follow ordinals. NOT_SPECIFIED sits here with -1, so from NONE onward each
   * ordinal is one above its value; for example, NONE has ordinal 9 and value 8.
   */
  @Json(name = "-1")
  NOT_SPECIFIED(-1),
  // The multibox column types the box grid sizes its cells by (multibox.ui.BoxGridBuilder).
  @Json(name = "8")
  NONE(8),
  @Json(name = "9")
  AKM_60X75(9),
  @Json(name = "10")
  AKM_75X80(10),
  @Json(name = "11")
  AKM_SMALL(11),
  @Json(name = "12")
  AKM_MULTI_DOOR(12),
  @Json(name = "13")
  AKM_FULL_LOCKER(13),
  @Json(name = "14")
  AKM_SUPRA(14);

  override fun toString(): String = value.toString()

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, i: Int) {
    // The parcel holds the constant's name, not its value. createFromParcel restores it with
    // valueOf, which throws for a name that no constant has.
    out.writeString(this.name)
  }

  public class EBoxModelTypeCreator : Parcelable.Creator<EBoxModelType> {
    public override fun createFromParcel(parcel: Parcel): EBoxModelType = EBoxModelType.valueOf(parcel.readString()!!)

    public override fun newArray(size: Int): Array<EBoxModelType?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: EBoxModelTypeCreator = EBoxModelTypeCreator()
  }
}
