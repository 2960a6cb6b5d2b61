/*
 * Shows the recipient's name and phone number in the parcel details list, using a dimmed
 * placeholder with a loading background while data is missing. The name row has three states
 * driven by name and refreshing; the phone row depends only on phoneNumber and also decides
 * whether the call button works.
 */
package me.direct4.business.parcel.details.items

import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import ui.binding.RecipientContactBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class RecipientDetailsEpoxy: ViewBindingEpoxyModelWithHolder<RecipientContactBinding>() {

    @EpoxyAttribute
    open var name: String? = null

    @EpoxyAttribute
    open var phoneNumber: String? = null

    @EpoxyAttribute
    var refreshing: Boolean = false

    @EpoxyAttribute
    var onClickCallListener: (() -> Unit)? = null

    @CallSuper
    override fun RecipientContactBinding.bind() {
        // An empty name during a refresh shows a blank, half-transparent loading block instead of
        // hiding the row.
        if (name.isNullOrEmpty() && refreshing) {
            recipient.alpha = 0.5f
            recipient.text = ""
            recipient.setBackgroundResource(R.drawable.bg_parcel_details_loading)
            recipient.isVisible = true
            recipientText.isVisible = true
        } else if (name.isNullOrEmpty() && !refreshing) {
            // An empty name with no refresh under way hides both the label and the value.
            recipient.isVisible = false
            recipientText.isVisible = false
        } else {
            // Resets the background, alpha and visibility left by earlier states.
            recipient.background = null
            recipient.alpha = 1f
            recipient.text = name
            recipient.isVisible = true
            recipientText.isVisible = true
        }

        // The model field is qualified because the binding has a view with the same name; an empty
        // number shows the loading block and disables calling.
        if (this@RecipientDetailsEpoxy.phoneNumber.isNullOrEmpty()) {
            phoneNumber.alpha = 0.5f
            phoneNumber.text = ""
            phoneNumber.setBackgroundResource(R.drawable.bg_parcel_details_loading)
            callButton.isEnabled = false
        } else {
            // Clearing the background and restoring alpha undoes any placeholder styling a
            // recycled view may still carry.
            phoneNumber.background = null
            phoneNumber.alpha = 1f
            phoneNumber.text = this@RecipientDetailsEpoxy.phoneNumber
            callButton.isEnabled = true
            callButton.setOnClickListener { onClickCallListener?.let { it() } }
        }

    }

    @CallSuper
    override fun getDefaultLayout(): Int {
        return R.layout.item_parcel_details_recipient
    }
}
