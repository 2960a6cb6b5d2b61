/*
 * Sheet that reads a box code and hands the looked-up location back to its caller. It shows either
 * the camera card or the hardware-scanner instructions, depending on hasScannerLifecycle(). User
 * input reaches ScanBoxViewModel as ScanBoxAction values. The sheet collects the model's effects
 * to switch to manual entry, return a result or show an error dialog, and collects its state to
 * toggle the progress views, the button and barcode analysis.
 */
package app.hilt.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import app.solvito.SolviToSheet
import app.ui.actions.AlertDialogFragment
import app.ui.options.ScreenName
import androidx.fragment.app.setFragmentResult
import me.direct4.business.ui.util.autoCleared
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import me.direct4.business.parcel.create.scan.ScanBoxViewModel
import me.direct4.business.parcel.databinding.SheetScanBoxBinding
import ui.bindings.settings.SettingsPermissionBinding

class ScanBoxSheet : HiltBaseFragment(),
    ScreenSource {

    companion object {
        /**
         * The same argument key is passed on to SolviToSheet when switching to manual
         * entry.
         */
        fun newInstance(
            recipientMsisdn: String
        ): ScanBoxSheet {
            return ScanBoxSheet().apply {
                arguments = bundleOf(
                    "ARGS_RECIPIENT_MSISDN" to recipientMsisdn
                )
            }
        }
    }

    /**
     * viewModels() scopes the model to this fragment, so it survives configuration changes.
     */
    val viewModel: ScanBoxViewModel by viewModels()

    var binding by autoCleared<SheetScanBoxBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetScanBoxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { dismiss() }
        // Goes through the view model, so the manual switch arrives back as an EnterCodeManually
        // effect.
        binding.enterCodeButton.setOnClickListener { viewModel.submitAction(ScanBoxAction.ButtonClicked) }
        binding.ivFlashBtn.setOnClickListener { updateFlashIcon() }
        // Exactly one of these two views is visible.
        binding.tvHwScannerInstructions.isVisible = hasScannerLifecycle()
        binding.cvScan.isVisible = !hasScannerLifecycle()

        // Tied to the view lifecycle, so collection stops before autoCleared drops the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collect {
                when (it) {
                    is EnterCodeManually -> {
                        // SolviToSheet is shown on parentFragmentManager rather than as a child of
                        // this sheet, so it stays open after this sheet is dismissed.
                        dismiss()
                        SolviToSheet().apply {
                            arguments = bundleOf(
                                "ARGS_RECIPIENT_MSISDN" to it.recipientMsisdn
                            )
                        }.show(parentFragmentManager, null)
                    }
                    is SetLocationResult -> {
                        // The caller must listen on this exact key. bundleOf accepts the location
                        // only if LocationDto is Parcelable or Serializable.
                        this@ScanBoxSheet.setFragmentResult(
                            "SCAN_BOX_BOTTOM_SHEET_RESULT_REQUEST_KEY",
                            bundleOf("RESULT_ARGS_LOCATION" to it.location)
                        )
                        dismiss()
                    }
                    is ShowRequestError -> {
                        // The request key and childFragmentManager must match the
                        // setResultListener call below, or the dismissal never reaches the view
                        // model.
                        AlertDialogFragment.newInstance(
                            requireContext(),
                            "REQUEST_SCAN_BOX_ERROR",
                            it.errorResult,
                            screenName = ScreenName.ObvaZaScanSpaceModalScreen
                        ).show(childFragmentManager, null)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect {
                // For example, processing in camera mode shows cameraProgressView and hides the
                // hardware indicator; the hardware-scanner mode does the reverse.
                binding.cameraProgressView.root.isVisible = it.processing && !hasScannerLifecycle()
                binding.progressIndicatorHwScanner.isVisible = it.processing && hasScannerLifecycle()
                // Disabling the button keeps ButtonClicked from arriving while a lookup is
                // running.
                binding.enterCodeButton.isEnabled = !it.processing
                // Scanning is only active while idle and no error dialog is shown
                barcodeAccepted.set(!it.processing && !it.errorDialogVisible)
                // After a failed lookup, processing is false but errorDialogVisible is true, so
                // analysis stays off until ErrorDismissed clears it.
                scanner.setAnalysisEnabled(!it.processing && !it.errorDialogVisible)
            }
        }

        // Registered with viewLifecycleOwner, so it is attached again each time the view is
        // recreated.
        AlertDialogFragment.setResultListener(
            "REQUEST_SCAN_BOX_ERROR",
            childFragmentManager,
            viewLifecycleOwner
        ) { _, _ ->
            viewModel.submitAction(ScanBoxAction.ErrorDismissed)
        }
    }

    override val screen: ScreenName
        get() = ScreenName.ObvaZaScanSpaceModalScreen

    /**
     * These overrides hand this sheet's views to the base fragment.
     */
    override val cameraPermissionBinding: SettingsPermissionBinding
        get() = binding.enableCameraPermission

    override val flashView: ImageView
        get() = binding.ivFlashBtn

    override val previewView: PreviewView
        get() = binding.previewView

    /**
     * Each barcode becomes a ScannedBox action, which the view model resolves through a location
     * lookup.
     */
    override fun onBarcodeScanned(barcode: String) {
        viewModel.submitAction(ScanBoxAction.ScannedBox(barcode))
    }
}
