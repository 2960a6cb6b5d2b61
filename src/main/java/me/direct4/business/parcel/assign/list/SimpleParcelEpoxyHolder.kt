/*
 * Epoxy model for one delivery row: bind writes deliveryTitle into the row's text view, and the
 * row is inflated from item_simple_parcel.
 */
package me.direct4.business.parcel.assign.list

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import ui.binding.DeliveryContentBinding
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder

/**
 * Parcel items model
 */
@EpoxyModelClass
internal abstract class SimpleParcelEpoxyHolder : ViewBindingEpoxyModelWithHolder<DeliveryContentBinding>() {
    /**
     * deliveryTitle must be set before bind runs, or the lateinit read throws.
     */
    @EpoxyAttribute
    lateinit var deliveryTitle: String

    override fun DeliveryContentBinding.bind() {
        tvDeliveryContent.text = deliveryTitle
    }

    override fun getDefaultLayout(): Int = R.layout.item_simple_parcel
}
