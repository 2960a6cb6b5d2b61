/*
 * Epoxy model for an error section that shows a title and a message and calls onClickListener, if
 * set, when the try-again button is tapped.
 */
package me.direct4.business.common.ui

import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.ui.binding3.ItemErrorSectionBinding
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class ErrorSectionEpoxyHolder : ViewBindingEpoxyModelWithHolder<ItemErrorSectionBinding>() {

    @EpoxyAttribute
    @StringRes
    var title: Int = 0

    @EpoxyAttribute
    @StringRes
    var messageRes: Int? = null

    @EpoxyAttribute
    var message: String? = null

    @EpoxyAttribute
    var onClickListener: (() -> Unit)? = null

    override fun ItemErrorSectionBinding.bind(): Unit = let { binding ->
        binding.btnTryAgain.setOnClickListener {
            onClickListener?.invoke()
        }
        binding.tvTitle.setText(title)
        // When both message and messageRes are set, the resource is applied second and overwrites
        // the string; when neither is set, the message view keeps whatever text it already had.
        message?.let { binding.tvMessage.text = it }
        messageRes?.let { binding.tvMessage.setText(it) }
    }

    public override fun getDefaultLayout(): Int = R.layout.item_error_section
}
