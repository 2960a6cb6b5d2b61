/*
 * Builds the navigation request to the parcel details screen. It puts the delivery id and an
 * optional delivery object into a Bundle under the keys "deliveryId" and "baseDeliveryDto".
 */
package app.brasadex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import me.direct4.business.R
import me.direct4.data.main.model.response.BaseDeliveryDto
import java.io.Serializable

data class ActionParcelDetails(val deliveryId: Int, val baseDeliveryDto: BaseDeliveryDto?) :
    NavDirections {
    override val actionId: Int get() = R.id.actionParcelDetails
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("deliveryId", this.deliveryId)
            // The check tests the declared class, not the value, so a null baseDeliveryDto is
            // still stored, as a null entry.
            if (Parcelable::class.java.isAssignableFrom(BaseDeliveryDto::class.java)) {
                result.putParcelable("baseDeliveryDto", this.baseDeliveryDto as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BaseDeliveryDto::class.java)) {
                result.putSerializable("baseDeliveryDto", this.baseDeliveryDto as Serializable?)
            } else {
                // Thrown only when arguments is read, not when the object is built.
                throw UnsupportedOperationException(BaseDeliveryDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

}
