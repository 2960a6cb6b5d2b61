/*
 * Builds the navigation action to the cancel-delivery confirmation: the action id plus a Bundle
 * holding the delivery and the failed-reason name under fixed string keys, which the receiving
 * side must read by the same names.
 */
package app.cancelconfirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import me.direct4.business.R
import me.direct4.data.main.model.response.BaseDeliveryDto
import java.io.Serializable

data class ActionCancelDeliveryConfirmation(
    val baseDeliveryDto: BaseDeliveryDto,
    val deliverFailedReasonName: String
) : NavDirections {

    override val actionId: Int = R.id.actionCancelDeliveryConfirmation

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, not the runtime object, so a type that is
            // neither Parcelable nor Serializable fails here on every call.
            if (Parcelable::class.java.isAssignableFrom(BaseDeliveryDto::class.java)) {
                result.putParcelable("baseDeliveryDto", this.baseDeliveryDto as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(BaseDeliveryDto::class.java)) {
                    throw UnsupportedOperationException("${BaseDeliveryDto::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("baseDeliveryDto", this.baseDeliveryDto as Serializable)
            }
            result.putString("deliverFailedReasonName", this.deliverFailedReasonName)
            return result
        }

}
