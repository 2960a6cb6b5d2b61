/*
 * Describes a navigation to the actionCancelDelivery destination that carries one BaseDeliveryDto.
 * When arguments is read, the DTO is packed into a Bundle under the key baseDeliveryDto.
 */
package app.delivery.actions

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavDirections
import me.direct4.business.R
import me.direct4.data.main.model.response.BaseDeliveryDto

data class ActionCancelDelivery(
    val baseDeliveryDto: BaseDeliveryDto
) : NavDirections {
    override val actionId: Int
        get() = R.id.actionCancelDelivery

    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    override val arguments: Bundle get() {
        val result = Bundle()
        // This type test runs on every read, but its outcome is fixed by the interfaces
        // BaseDeliveryDto declares. Parcelable wins if the class implements both, and a class that
        // implements neither ends in UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(BaseDeliveryDto::class.java)) {
            result.putParcelable("baseDeliveryDto", this.baseDeliveryDto as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BaseDeliveryDto::class.java)) {
            result.putSerializable("baseDeliveryDto", this.baseDeliveryDto as Serializable)
        } else {
            throw UnsupportedOperationException(BaseDeliveryDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
