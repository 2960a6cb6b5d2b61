/*
 * A sheet where the user types a code by hand and sends it to MagicScanViewModel as a
 * ScanAction.ManualEntry. Two collectors run for the life of the view. One turns view-model events
 * into navigation, a follow-up sheet or an error dialog. The other redraws the input type, the
 * loading indicator and the button state from each view state. The binding is set in onCreateView
 * and the loading drawable early in onViewCreated, and both must exist before these collectors
 * start.
 */
package dashboard.deeplink

import app.analytics.ScreenSource
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.hilt.base2.BaseBottomSheetFragment
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import app.ui.actions.AlertDialogFragment
import app.util.setKeyboardVisibility
import input.EditorActionListener
import kotlinx.coroutines.launch
import app.ui.input.LoadingDrawable
import me.direct4.business.R
import me.direct4.business.dashboard.databinding.SheetManualMagicInputBinding
import me.direct4.business.dashboard.scan.MagicScanViewModel
import app.delivery.actions.ActionParcelDetails
import app.ui.options.ScreenName
import me.direct4.business.ui.util.autoCleared
import app.model.ValidationType

@AndroidEntryPoint
class ManualMagicInputSheet : HiltFragmentBaseAlt(), ScreenSource {

    /**
     * Scoped to this fragment, so its state and pending events go away when the sheet is
     * dismissed.
     */
    private val viewModel: MagicScanViewModel by viewModels()

    override val screen: ScreenName get() = ScreenName.MagicManualInputModalScreen

    /**
     * Assigned in onCreateView and read in onViewCreated, submitInput and both collectors.
     */
    private var binding: SheetManualMagicInputBinding by autoCleared(this)

    /**
     * Lateinit: assigned at the top of onViewCreated, before the view-state collector that calls
     * showLoading on it is launched.
     */
    private lateinit var textInputProgressDrawable: LoadingDrawable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetManualMagicInputBinding.bind(inflater.inflate(R.layout.sheet_manual_magic_input, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        textInputProgressDrawable = LoadingDrawable(requireContext())

        binding.closeButton.setOnClickListener { dismiss() }
        binding.backButton.apply {
            setOnClickListener { dismiss() }
        }

        // Auto-focus and the keyboard happen only on first creation, not after recreation; if
        // requestFocus fails, the keyboard is not shown. post defers the keyboard call until the
        // view is attached.
        if (savedInstanceState == null) {
            if (binding.edtInput.requestFocus()) {
                binding.edtInput.post {
                    binding.edtInput.setKeyboardVisibility(requireActivity(), true)
                }
            }
        }
        // The keyboard's action key submits the same way the continue button does.
        binding.edtInput.setOnEditorActionListener(EditorActionListener {
            submitInput()
        })

        binding.continueButton.setOnClickListener {
            submitInput()
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed and the
        // binding is never touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.events.collect { event ->
            when (event) {
                is NavigateToDeliveryDetails -> {
                    // Passes both the id and the whole DTO; the sheet closes after navigating.
                    getMainActivity().getNavController().navigate(ActionParcelDetails(event.baseDeliveryDto.deliveryId, event.baseDeliveryDto))
                    dismiss()
                }

                is CreateNewParcelEvent -> {
                    // These "trackingNumber" and "parcelInfo" keys are the same ones
                    // WantToCreateNewParcelSheet uses for this destination; keep them in step.
                    // parcelInfo may be null.
                    getMainActivity().getNavController().navigate(
                            R.id.actionObvaZa,
                            bundleOf("trackingNumber" to event.trackingNumber).apply {
                                putParcelable("parcelInfo", event.parcelInfo)
                            },
                            null
                    )
                    dismiss()
                }

                is WantToCreateNewParcel -> {
                    // Shown on the parent's manager so it outlives this sheet, which is dismissed
                    // right after; true marks that it came from manual input.
                    WantToCreateNewParcelSheet.newInstance(
                        event.trackingNumber,
                        event.parcelInfo,
                        true
                    ).show(parentFragmentManager, null)
                    dismiss()
                }

                is ShowRequestError -> {
                    // The sheet stays open so the user can edit and retry; errorResult may be
                    // null.
                    AlertDialogFragment.newInstance(
                        requireContext(),
                        "REQUEST_INPUT_ERROR",
                        event.errorResult,
                        screenName = ScreenName.MagicManualInputModalScreen
                    ).show(childFragmentManager, null)
                }
            }
        } }

        // Each state reapplies everything: NUMERIC gives a number keyboard, any other validation
        // type gives text.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.viewState.collect { dataState ->
            binding.edtInput.inputType = if (dataState.inputValidationModel.allowedCharacters == ValidationType.NUMERIC) {
                InputType.TYPE_CLASS_NUMBER
            } else {
                InputType.TYPE_CLASS_TEXT
            }
            if (dataState.processing) {
                textInputProgressDrawable.showLoading(binding.ilInput)
            } else {
                // Stop the progress animation and bring back the clear-text end icon
                val inputLayout = binding.ilInput
                (inputLayout.endIconDrawable as Animatable?)?.stop()
                inputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            }
            // The button is disabled while a request is in flight.
            binding.continueButton.isEnabled = dataState.processing.not()
        } }
    }

    private fun submitInput() {
        // Sends the text as typed, with no trimming or empty check in this method, then hides the
        // keyboard.
        viewModel.reduce(ScanAction.ManualEntry(binding.edtInput.text.toString()))
        binding.edtInput.setKeyboardVisibility(requireActivity(), false)
    }
}
