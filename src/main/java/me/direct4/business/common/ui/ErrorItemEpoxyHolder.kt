/*
 * Epoxy model that fills an error dialog item from its attributes: a title, an optional message,
 * an optional primary button, a graphic and a row shown by showActionGrabs. Epoxy's generated
 * subclass holds the attribute values, and the base class calls bind with this item's view binding
 * each time the model is bound to a view. Both click handlers are read when the tap happens, so a
 * null handler makes that tap do nothing.
 */
package me.direct4.business.common.ui

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.ui.binding3.ItemErrorDialogBinding
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class ErrorItemEpoxyHolder : ViewBindingEpoxyModelWithHolder<ItemErrorDialogBinding>() {

    @EpoxyAttribute
    @StringRes
    var titleRes = 0

    @EpoxyAttribute
    @StringRes
    var messageRes: Int? = null

    @EpoxyAttribute
    var message: String? = null

    @EpoxyAttribute
    @StringRes
    var primaryBtnTextRes: Int? = null

    @EpoxyAttribute
    @RawRes
    var animationRes: Int = 0

    @EpoxyAttribute
    @DrawableRes
    var imageRes: Int = 0

    @EpoxyAttribute
    var onPrimaryClickListener: (() -> Unit)? = null

    @EpoxyAttribute
    var onSecondaryClickListener: (() -> Unit)? = null

    @EpoxyAttribute
    var showActionGrabs: Boolean = false

    override fun ItemErrorDialogBinding.bind(): Unit = let { binding ->
        binding.btnPrimary.setOnClickListener {
            onPrimaryClickListener?.invoke()
        }

        binding.tvCta.setOnClickListener {
            onSecondaryClickListener?.invoke()
        }

        binding.tvTitle.setText(titleRes)
        binding.tvMessage.isVisible = message != null || messageRes != null
        messageRes?.let { binding.tvMessage.setText(it) }
        // A message resource wins over a message string: the string is used only when messageRes
        // is null, so setting both shows the resource text, and setting neither hides the message
        // view.
        if (messageRes == null) {
            message?.let { binding.tvMessage.text = it }
        }

        binding.btnPrimary.isVisible = primaryBtnTextRes != null
        primaryBtnTextRes?.let { binding.btnPrimary.setText(it) }

        // An animation takes precedence over a static image
        with(binding.ivGraphic) {
            // For example, animationRes and imageRes both non-zero plays the animation and ignores
            // the image, while both zero hides the graphic view entirely.
            when {
                animationRes != 0 -> {
                    setAnimation(animationRes)
                    isVisible = true
                }

                imageRes != 0 -> {
                    setImageResource(imageRes)
                    isVisible = true
                }

                else -> isVisible = false
            }
        }

        binding.llOpenGrabs.isVisible = showActionGrabs
    }

    public override fun getDefaultLayout(): Int = R.layout.item_error_dialog
}
