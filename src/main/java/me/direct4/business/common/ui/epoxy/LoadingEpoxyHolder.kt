/*
 * Epoxy model for the loading placeholder row that asks for more items as soon as it is shown.
 */
package me.direct4.business.common.ui.epoxy

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.ui.binding3.ItemLoadingPlaceholderBinding
import me.direct4.business.R

@EpoxyModelClass
abstract class LoadingEpoxyHolder : ViewBindingEpoxyModelWithHolder<ItemLoadingPlaceholderBinding>() {

    @EpoxyAttribute
    lateinit var onLoadMoreListener: () -> Unit

    // Binding the placeholder triggers loading of the next page
    override fun ItemLoadingPlaceholderBinding.bind() {
        // This runs on every bind, so the listener can fire again each time the row is rebound; it
        // must be set first, since it is lateinit.
        onLoadMoreListener()
    }

    public override fun getDefaultLayout(): Int = R.layout.item_loading_placeholder
}
