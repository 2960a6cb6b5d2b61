/*
 * Epoxy model for the error row shown when loading more items fails, whose try-again button calls
 * onTryAgainClickListener.
 */
package me.direct4.business.common.ui.epoxy

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.ui.binding3.ItemLoadMoreErrorBinding
import me.direct4.business.R

@EpoxyModelClass
abstract class LoadMoreErrorEpoxyHolder : ViewBindingEpoxyModelWithHolder<ItemLoadMoreErrorBinding>() {

    /**
     * Read only when the button is tapped, so if it was never set, the tap throws instead of bind.
     */
    @EpoxyAttribute
    lateinit var onTryAgainClickListener: () -> Unit

    override fun ItemLoadMoreErrorBinding.bind(): Unit = let { binding ->
        binding.btnTryAgain.setOnClickListener {
            onTryAgainClickListener()
        }
    }

    public override fun getDefaultLayout(): Int = R.layout.item_load_more_error
}
