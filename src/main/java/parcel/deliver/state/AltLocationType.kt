/*
 * Models the choices for an alternative delivery location: fixed options backed by string
 * resources, or a manually entered name and address.
 */
package parcel.deliver.state

import android.content.Context
import me.direct4.business.R

sealed class AltLocationType {

    open class AltLocationResId(val resId: Int) : AltLocationType()

    object ManualInput : AltLocationResId(R.string.deliver_alternative_location_manual_input)
    object HomeAddress : AltLocationResId(R.string.deliver_alternative_location_home_address)
    object Canceled : AltLocationResId(R.string.deliver_alternative_location_canceled)

    class ManualLocation(val name: String, val address: String) : AltLocationType()

    /**
     * The when is exhaustive because the sealed type has exactly two direct subclasses; a manual
     * entry renders as "Depot, Main St 1".
     */
    fun resolveText(context: Context): String = when (this) {
        is AltLocationResId -> context.getString(resId)
        is ManualLocation -> "$name, $address"
    }
}
