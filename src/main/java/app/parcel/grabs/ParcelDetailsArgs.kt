/*
 * Navigation directions to the parcel details destination, carrying a delivery id and the delivery
 * object. The navigation component reads actionId and arguments, and arguments builds a fresh
 * Bundle on every read. The delivery goes into that Bundle as a Parcelable or a Serializable,
 * depending on which interface BaseDeliveryDto implements. Equality and hashing use both fields.
 */
package app.parcel.grabs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.direct4.business.R
import me.direct4.data.main.model.response.BaseDeliveryDto
import me.direct4.data.main.model.response.CompanyDeliveryDto

class ParcelDetailsArgs(
    val deliveryId: Int,
    baseDeliveryDto: CompanyDeliveryDto,
) : NavDirections {
    /**
     * The constructor takes a CompanyDeliveryDto but stores it widened to a nullable
     * BaseDeliveryDto.
     */
    val baseDeliveryDto: BaseDeliveryDto? = baseDeliveryDto

    override val actionId: Int
        get() = R.id.actionParcelDetails

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("deliveryId", deliveryId)
            // The check is made on the declared class, not the runtime object, so the same branch
            // runs for every instance.
            if (Parcelable::class.java.isAssignableFrom(BaseDeliveryDto::class.java)) {
                result.putParcelable("baseDeliveryDto", baseDeliveryDto)
            } else {
                if (!Serializable::class.java.isAssignableFrom(BaseDeliveryDto::class.java)) {
                    throw UnsupportedOperationException(
                        BaseDeliveryDto::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("baseDeliveryDto", baseDeliveryDto as Serializable?)
            }
            return result
        }

    override fun toString(): String =
        "ActionParcelDetails(deliveryId=$deliveryId, baseDeliveryDto=$baseDeliveryDto)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ParcelDetailsArgs) {
            return false
        }
        if (deliveryId != other.deliveryId) {
            return false
        }
        if (baseDeliveryDto != other.baseDeliveryDto) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = deliveryId.hashCode() * 31
        return result + (baseDeliveryDto?.hashCode() ?: 0)
    }
}
