/*
 * Describes navigation to the parcel details destination, carrying a delivery id and an optional
 * delivery DTO. A navigation controller reads actionId to pick the destination and arguments to
 * get the Bundle. The Bundle is rebuilt on each read of arguments. Equality and hashing use both
 * values.
 */
package app.parcels.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import me.direct4.business.R
import me.direct4.data.main.model.response.BaseDeliveryDto
import java.io.Serializable

public class ActionParcelDetails(
  public val deliveryId: Int,
  public val baseDeliveryDto: BaseDeliveryDto?
) : NavDirections {
  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putInt("deliveryId", this.deliveryId)
    // The branch is chosen by the DTO class, not the value, so a null baseDeliveryDto is still put
    // under the key, and a class implementing neither interface throws on every read.
    if (Parcelable::class.java.isAssignableFrom(BaseDeliveryDto::class.java)) {
      result.putParcelable("baseDeliveryDto", this.baseDeliveryDto as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BaseDeliveryDto::class.java)) {
      result.putSerializable("baseDeliveryDto", this.baseDeliveryDto as Serializable?)
    } else {
      throw UnsupportedOperationException(BaseDeliveryDto::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override val actionId: Int get() = R.id.actionParcelDetails

  public override fun toString(): String = "ActionParcelDetails(deliveryId=" + this.deliveryId + ", baseDeliveryDto=" + this.baseDeliveryDto + ")"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionParcelDetails) return false
    if (this.deliveryId != other.deliveryId) return false
    if (this.baseDeliveryDto != other.baseDeliveryDto) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = this.deliveryId.hashCode()
    // A null DTO adds 0, so deliveryId 5 with no DTO hashes to 31 * 5 + 0 = 155.
    result = 31 * result + (this.baseDeliveryDto?.hashCode() ?: 0)
    return result
  }
}
