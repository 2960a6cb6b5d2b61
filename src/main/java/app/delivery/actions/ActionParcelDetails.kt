/*
 * Opens actionParcelDetails with a required delivery id and an optional BaseDeliveryDto. The
 * arguments Bundle always holds deliveryId, and baseDeliveryDto may be stored as null.
 */
package app.delivery.actions

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavDirections
import me.direct4.business.R
import me.direct4.data.main.model.response.BaseDeliveryDto

data class ActionParcelDetails(
    val deliveryId: Int,
    val baseDeliveryDto: BaseDeliveryDto?
) : NavDirections {
    override val actionId: Int
        get() = R.id.actionParcelDetails

    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putInt("deliveryId", this.deliveryId)
        // The nullable casts let a null baseDeliveryDto pass through as a null entry. The class
        // check still throws when BaseDeliveryDto implements neither interface, even if the value
        // itself is null.
        if (Parcelable::class.java.isAssignableFrom(BaseDeliveryDto::class.java)) {
            result.putParcelable("baseDeliveryDto", this.baseDeliveryDto as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BaseDeliveryDto::class.java)) {
            result.putSerializable("baseDeliveryDto", this.baseDeliveryDto as Serializable?)
        } else {
            throw UnsupportedOperationException(BaseDeliveryDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
