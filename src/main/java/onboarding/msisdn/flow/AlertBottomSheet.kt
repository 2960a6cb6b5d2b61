/*
 * Shows a bottom sheet whose title, description and optional graphic all come from the fragment's
 * argument bundle; both of its buttons only dismiss it. onCreateView inflates the layout and
 * stores the binding before returning the root, so onViewCreated can fill the views. The argument
 * keys are private constants, so any bundle must use these same strings.
 */
package onboarding.msisdn.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.direct4.business.R
import me.direct4.business.onboarding.databinding.SheetAlertBinding
import me.direct4.business.ui.util.autoCleared

class AlertBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned inside onCreateView's apply block, before onViewCreated reads it.
     */
    private var binding by autoCleared<SheetAlertBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = SheetAlertBinding.bind(
        inflater.inflate(
            R.layout.sheet_alert,
            container,
            false
        )
    ).apply { binding = this }.root

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.apply {
            // requireArguments throws if the sheet was shown without a bundle; a missing title or
            // description key only yields null, which shows as empty text.
            tvTitle.text = requireArguments().getString(STRING_TITLE)
            tvDescription.text = requireArguments().getString(STRING_DESCRIPTION)
            closeButton.setOnClickListener { dismiss() }
            btnContinue.setOnClickListener { dismiss() }
            // An animation takes precedence over a static image
            if (requireArguments().containsKey(ARGS_ANIMATION_RES)) {
                ivGraphic.setAnimation(requireArguments().getInt(ARGS_ANIMATION_RES))
                ivGraphic.isVisible = true
            } else {

                // With no animation key, an image resource is used if one is given; with neither
                // key, the graphic is hidden.
                if (requireArguments().containsKey(ARGS_IMAGE_RES_ID)) {
                    ivGraphic.setImageResource(requireArguments().getInt(ARGS_IMAGE_RES_ID))
                    ivGraphic.isVisible = true
                } else {
                    ivGraphic.isVisible = false
                }
            }
        }
    }

    companion object {
        private const val STRING_TITLE = "STRING_TITLE"
        private const val STRING_DESCRIPTION = "STRING_DESCRIPTION"
        private const val ARGS_ANIMATION_RES = "ARGS_ANIMATION_RES"
        private const val ARGS_IMAGE_RES_ID = "ARGS_IMAGE_RES_ID"
    }

}
