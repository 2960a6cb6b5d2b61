/*
 * Navigates to actionObvaZa with a tracking number and a ParcelInfo, both null by default, so
 * either or both may be absent.
 */
package app.delivery.actions

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavDirections
import me.direct4.business.R
import me.direct4.data.main.model.response.ParcelInfo

data class ActionObvaZa(
    val trackingNumber: String? = null,
    val parcelInfo: ParcelInfo? = null
) : NavDirections {
    override val actionId: Int
        get() = R.id.actionObvaZa

    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    override val arguments: Bundle get() {
        val result = Bundle()
        // A null tracking number is still written, so the key exists and maps to null.
        result.putString("trackingNumber", this.trackingNumber)
        // This has no throwing branch, so if ParcelInfo is neither Parcelable nor Serializable,
        // parcelInfo is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(ParcelInfo::class.java)) {
            result.putParcelable("parcelInfo", this.parcelInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ParcelInfo::class.java)) {
            result.putSerializable("parcelInfo", this.parcelInfo as Serializable?)
        }
        return result
    }
}
