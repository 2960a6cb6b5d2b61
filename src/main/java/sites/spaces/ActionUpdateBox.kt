/*
 * Navigation directions for the update-box action. The class packs a box id, an optional BoxDto
 * and a required LocationDto into a new Bundle on each read of arguments.
 */
package sites.spaces

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.direct4.business.R
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.LocationDto

public data class ActionUpdateBox(
  public val boxId: Int,
  public val boxDto: BoxDto?,
  public val locationDto: LocationDto,
) : NavDirections {
  override public val actionId: Int = R.id.actionUpdateBox

  override public val arguments: Bundle
    @SuppressWarnings("CheckResult")
    get() {
      val result = Bundle()
      // The id is stored as a plain int, so it needs no type check.
      result.putInt("boxId", this.boxId)
      // Checks Parcelable first and Serializable second, and throws when BoxDto implements
      // neither. A null boxDto passes through the nullable cast.
      if (Parcelable::class.java.isAssignableFrom(BoxDto::class.java)) {
        result.putParcelable("boxDto", this.boxDto as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(BoxDto::class.java)) {
        result.putSerializable("boxDto", this.boxDto as Serializable?)
      } else {
        throw UnsupportedOperationException("${BoxDto::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(LocationDto::class.java)) {
        // locationDto is non-null, so it is cast without a nullable type.
        result.putParcelable("locationDto", this.locationDto as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LocationDto::class.java)) {
        result.putSerializable("locationDto", this.locationDto as Serializable)
      } else {
        throw UnsupportedOperationException("${LocationDto::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
