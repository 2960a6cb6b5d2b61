/*
 * Carries one delivery to the actionDeliverParcel destination, and arguments stores it under the
 * key delivery, so the receiving side must read it by that same name.
 */
package app.delivery.actions

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavDirections
import me.direct4.business.R
import me.direct4.data.main.model.response.BaseDeliveryDto

data class ActionDeliverParcel(
    val delivery: BaseDeliveryDto
) : NavDirections {
    override val actionId: Int
        get() = R.id.actionDeliverParcel

    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is tried before Serializable; if BaseDeliveryDto implements neither, reading
        // arguments throws instead of returning a Bundle.
        if (Parcelable::class.java.isAssignableFrom(BaseDeliveryDto::class.java)) {
            result.putParcelable("delivery", this.delivery as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BaseDeliveryDto::class.java)) {
            result.putSerializable("delivery", this.delivery as Serializable)
        } else {
            throw UnsupportedOperationException(BaseDeliveryDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
