/*
 * Builds the navigation action to the site details destination, carrying an optional LocationDto.
 * Each read of arguments creates a new Bundle and picks Parcelable or Serializable storage by
 * checking LocationDto's class at runtime. Equality and hashing depend only on locationDto.
 */
package sitesearch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.direct4.business.R
import me.direct4.data.main.model.response.LocationDto

class ActionSiteDetailsDirection(val locationDto: LocationDto?) : NavDirections {

  override val arguments: Bundle get() {
    val __outBundle = Bundle()
    // Parcelable is checked first, so a class implementing both goes in as Parcelable. A null
    // locationDto is still stored under the key. A class implementing neither throws on every read
    // of arguments.
    if (Parcelable::class.java.isAssignableFrom(LocationDto::class.java)) {
      __outBundle.putParcelable("locationDto", this.locationDto as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocationDto::class.java)) {
      __outBundle.putSerializable("locationDto", this.locationDto as Serializable?)
    } else {
      throw UnsupportedOperationException(LocationDto::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __outBundle
  }

  override val actionId: Int get() = R.id.actionSiteDetails

  override fun toString(): String = "ActionSiteDetails(locationDto=$locationDto)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as ActionSiteDetailsDirection

    if (locationDto != other.locationDto) return false

    return true
  }

  /**
   * A null location hashes to 0, which matches equals treating two null-location directions as
   * equal.
   */
  override fun hashCode(): Int = locationDto?.hashCode() ?: 0
}
