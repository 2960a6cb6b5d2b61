package parcel.deliver.state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.analytics.ScreenSource
import app.click.ClickHandler
import app.ui.options.ScreenName
import deliver.ui.TryBiggerSpaceSheet
import me.direct4.business.parcel.databinding.SheetMakeSureLightBlinkingBinding
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import v6.TextHighlighter

/**
 * Bottom sheet asking whether the light is blinking; each answer leads to a different next step.
 */
class MakeSureLightBlinkingSheet : BaseBottomSheetFragment(), ScreenSource {

    var binding: SheetMakeSureLightBlinkingBinding by TextHighlighter.autoCleared(this)
    /**
     * The view model comes from the owner returned by a0() rather than this sheet, so its state is
     * not private to this sheet.
     */
    private val viewModel: DeliverParcelViewModel by viewModels(ownerProducer = { a0() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        val inflated = SheetMakeSureLightBlinkingBinding.bind(inflater.inflate(me.direct4.business.R.layout.sheet_make_sure_light_blinking, container, false))
        binding = inflated
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ivCloseButton.setOnClickListener(ClickListenerDispatcher(0, this))
        binding.btnNegative.setOnClickListener(ClickHandler(0x1d, this))
        binding.btnPositive.setOnClickListener(FragmentClickDispatcher(0, this))
    }


    override fun getScreenName() : ScreenName {
        return ScreenName.DeliverCheckBoxLightModalScreen
    }

    /**
     * True submits ConfirmParcelInsideAction; false opens TryBiggerSpaceSheet with isLastVehicle
     * false. f0() runs after either branch.
     */
    fun handleAnswer(isLightBlinking: Boolean) {
        if (isLightBlinking)
            viewModel.submitAction(DeliverAction.ConfirmParcelInsideAction)
        else
            TryBiggerSpaceSheet.newInstance(isLastVehicle = false).n0(t(), null)
        f0()
    }

    companion object {
    }
}
