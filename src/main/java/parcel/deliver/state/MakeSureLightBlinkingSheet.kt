package parcel.deliver.state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.analytics.ScreenSource
import app.ui.options.ScreenName
import deliver.ui.TryBiggerSpaceSheet
import me.direct4.business.parcel.databinding.SheetMakeSureLightBlinkingBinding
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import me.direct4.business.ui.util.autoCleared

/**
 * Bottom sheet asking whether the light is blinking; each answer leads to a different next step.
 */
class MakeSureLightBlinkingSheet : HiltBottomSheetFragment(), ScreenSource {

    var binding: SheetMakeSureLightBlinkingBinding by autoCleared()
    /**
     * The view model comes from the parent fragment rather than this sheet, so its state is not
     * private to this sheet.
     */
    private val viewModel: DeliverParcelViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        val inflated = SheetMakeSureLightBlinkingBinding.bind(inflater.inflate(me.direct4.business.R.layout.sheet_make_sure_light_blinking, container, false))
        binding = inflated
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ivCloseButton.setOnClickListener { dismiss() }
        binding.btnNegative.setOnClickListener { handleDialogResult(false) }
        binding.btnPositive.setOnClickListener { handleDialogResult(true) }
    }


    override val screen: ScreenName
        get() = ScreenName.DeliverCheckBoxLightModalScreen

    /**
     * True submits ConfirmParcelInsideAction; false opens TryBiggerSpaceSheet for another space,
     * not one that is bigger. The sheet is dismissed after either branch.
     */
    fun handleDialogResult(isLightBlinking: Boolean) {
        if (isLightBlinking)
            viewModel.submitAction(DeliverAction.ConfirmParcelInsideAction)
        else
            TryBiggerSpaceSheet.newInstance(tryBiggerSpace = false).show(parentFragmentManager, null)
        dismiss()
    }

    companion object {
    }
}
