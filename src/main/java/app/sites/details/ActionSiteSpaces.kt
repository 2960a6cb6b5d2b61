/*
 * Navigation directions that open the site spaces destination with a LocationDto argument.
 */
package app.sites.details

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavDirections
import me.direct4.business.R
import me.direct4.data.main.model.response.LocationDto

data class ActionSiteSpaces(val locationDto: LocationDto) : NavDirections {

    override val actionId = R.id.actionSiteSpaces

    /**
     * Builds a fresh Bundle on each read under the key "locationDto". Parcelable is checked first,
     * so a type that implements both interfaces is parcelled. A type with neither makes this read
     * throw.
     */
    override val arguments: Bundle get() = Bundle().apply {
        when {
            Parcelable::class.java.isAssignableFrom(LocationDto::class.java) -> putParcelable("locationDto", locationDto)
            Serializable::class.java.isAssignableFrom(LocationDto::class.java) -> putSerializable("locationDto", locationDto as Serializable)
            else -> throw UnsupportedOperationException("${LocationDto::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
    }

}
