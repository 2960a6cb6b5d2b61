/*
 * Renders the delivery location block: the address line, the site name and optional space info,
 * plus two buttons that forward clicks to their callbacks. Each text field falls back to a dimmed
 * loading background when its data is empty, and each filled branch resets that styling so
 * recycled views display correctly.
 */
package me.direct4.business.parcel.details.items

import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import ui.binding.AddressDetailsBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class SiteDetailsEpoxy : ViewBindingEpoxyModelWithHolder<AddressDetailsBinding>() {

    @EpoxyAttribute
    open var locationAddress: String? = null

    @EpoxyAttribute
    open var locationCity: String? = null

    @EpoxyAttribute
    open var site: String? = null

    @EpoxyAttribute
    open var spaceInfo: String? = null

    @EpoxyAttribute
    var onClickTakeMeListener: (() -> Unit)? = null

    @EpoxyAttribute
    var onClickDetailsListener: (() -> Unit)? = null

    @CallSuper
    override fun AddressDetailsBinding.bind() {
        takeMeButton.setOnClickListener {
            onClickTakeMeListener?.let { it() }
        }

        detailsButton.setOnClickListener {
            onClickDetailsListener?.let { it() }
        }

        // The placeholder appears only when both address and city are empty; otherwise they are
        // joined with a comma, e.g. "Main St 1, Springfield".
        if (locationAddress.isNullOrEmpty() && locationCity.isNullOrEmpty()) {
            address.text = ""
            address.setBackgroundResource(R.drawable.bg_parcel_details_loading)
            address.alpha = 0.5f
        } else {
            address.background = null
            address.alpha = 1f
            address.text = "$locationAddress, $locationCity"
        }

        // Qualified to reach the model field, since the binding's site view shadows it inside this
        // receiver block.
        if (this@SiteDetailsEpoxy.site.isNullOrEmpty()) {
            site.text = ""
            site.setBackgroundResource(R.drawable.bg_parcel_details_loading)
            site.alpha = 0.5f
        } else {
            site.background = null
            site.alpha = 1f
            site.text = this@SiteDetailsEpoxy.site
        }

        // The space label and value show together and only for non-empty spaceInfo; this row has
        // no loading placeholder.
        space.isVisible = !spaceInfo.isNullOrEmpty()
        spaceText.isVisible = !spaceInfo.isNullOrEmpty()
        space.text = spaceInfo
    }

    @CallSuper
    override fun getDefaultLayout(): Int {
        return R.layout.item_parcel_details_location
    }

}
