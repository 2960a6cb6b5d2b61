/*
 * A dialog sheet that reads barcodes from either the camera preview or a hardware scanner and
 * passes each code to MagicScanViewModel. Two collectors run while the view exists.
 * ScanResultCollector turns one-shot ScanEvents into navigation, another sheet or an error dialog,
 * and dismisses this sheet in every case except the error. ScanProgressCollector maps each view
 * state onto the progress indicators and the manual entry button, and decides whether the scanner
 * accepts more codes. When the error dialog returns a result, the view model is sent
 * ScanAction.Reset.
 */
package dashboard.deeplink

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import app.delivery.actions.ActionParcelDetails
import app.ui.actions.AlertDialogFragment
import app.ui.options.ScreenName
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.dashboard.databinding.SheetMagicScanBinding
import me.direct4.business.dashboard.scan.MagicScanViewModel
import me.direct4.data.main.model.response.ParcelInfo
import ui.bindings.settings.SettingsPermissionBinding
import me.direct4.business.ui.util.autoCleared
import java.io.Serializable

class MagicScanBoxSheet :
    HiltDialogFragmentBase(),
    ScreenSource {

    /**
     * Assigned in onCreateView; the view getters below and both collectors read it, so they work
     * only while the view exists.
     */
    private var binding: SheetMagicScanBinding by autoCleared(this)
    /**
     * viewModels() scopes the view model to this sheet, so it is shared by both collectors and all
     * actions sent from here.
     */
    private val viewModel: MagicScanViewModel by viewModels()

    override val screen: ScreenName
        get() = ScreenName.MagicScanModalScreen

    // Barcode format flags accepted by the scanner
    override val supportedFormats: IntArray
        get() = intArrayOf(256, 1, 4096, 128)

    /**
     * These hand the base class views taken from binding, so the base class can use them only
     * after onCreateView has run.
     */
    override val cameraPermissionBinding: SettingsPermissionBinding get() = binding.enableCameraPermission
    override val flashView: ImageView get() = binding.ivFlashBtn
    override val previewView: PreviewView get() = binding.previewView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = SheetMagicScanBinding
        .bind(inflater.inflate(R.layout.sheet_magic_scan, container, false))
        .apply { binding = this }
        .root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Exactly one of these is visible: hardware-scanner instructions when
        // hasScannerLifecycle() is true, the camera card otherwise.
        binding.tvHwScannerInstructions.isVisible = hasScannerLifecycle()
        binding.cvScan.isVisible = hasScannerLifecycle().not()
        binding.closeButton.setOnClickListener { dismiss() }
        binding.manualEntryButton.setOnClickListener {
            // Shown on the parent's fragment manager rather than this sheet's child manager, so
            // dismissing this sheet right after does not remove it. The code is then typed there.
            ManualMagicInputSheet()
                .show(parentFragmentManager, null)
            dismiss()
        }
        binding.ivFlashBtn.setOnClickListener { updateFlashIcon() }

        // Both collectors run in the view lifecycle scope, so they stop with the view rather than
        // outliving the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect(ScanResultCollector(this@MagicScanBoxSheet))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect(ScanProgressCollector(this@MagicScanBoxSheet))
        }

        // Registered on childFragmentManager under REQUEST_SCAN_ERROR, which is the same manager
        // and key used when the error dialog is shown below.
        AlertDialogFragment.setResultListener(
            REQUEST_SCAN_ERROR,
            childFragmentManager,
            viewLifecycleOwner
        ) { _, _ ->
            viewModel.onAction(ScanAction.Reset)
        }
    }

    /**
     * Each decoded barcode becomes a ScannedCode action; further codes are gated by
     * barcodeAccepted and scanner analysis in ScanProgressCollector.
     */
    override fun onBarcodeScanned(barcode: String) {
        viewModel.onAction(ScanAction.ScannedCode(barcode))
    }

    private class ScanResultCollector(private val sheet: MagicScanBoxSheet) : FlowCollector<ScanEvent> {
        override suspend fun emit(value: ScanEvent) {
            when (value) {
                is NavigateToDeliveryDetails -> {
                    // The sheet is dismissed after navigating to the parcel details destination
                    // with the delivery id and DTO.
                    sheet.getMainActivity().getNavController().navigate(
                        ActionParcelDetails(
                            deliveryId = value.baseDeliveryDto.deliveryId,
                            baseDeliveryDto = value.baseDeliveryDto
                        )
                    )
                    sheet.dismiss()
                }

                is WantToCreateNewParcel -> {
                    // Like manual entry, this is shown on the parent manager so dismissing this
                    // sheet does not remove it.
                    WantToCreateNewParcelSheet
                        .newInstance(value.trackingNumber, value.parcelInfo, false)
                        .show(sheet.parentFragmentManager, null)
                    sheet.dismiss()
                }

                is CreateNewParcelEvent -> {
                    sheet.getMainActivity().getNavController().navigate(
                        R.id.actionObvaZa,
                        Bundle().apply {
                            putString("trackingNumber", value.trackingNumber)
                            // This is a runtime check on ParcelInfo's type that picks the matching
                            // Bundle method; if it is neither Parcelable nor Serializable, only
                            // the tracking number is passed.
                            if (Parcelable::class.java.isAssignableFrom(ParcelInfo::class.java)) {
                                putParcelable("parcelInfo", value.parcelInfo as Parcelable?)
                            } else if (Serializable::class.java.isAssignableFrom(ParcelInfo::class.java)) {
                                putSerializable("parcelInfo", value.parcelInfo as Serializable?)
                            }
                        },
                        null
                    )
                    sheet.dismiss()
                }

                is ShowRequestError -> {
                    // The sheet stays open behind the error; its result reaches the listener
                    // registered in onViewCreated.
                    AlertDialogFragment
                        .newInstance(
                            context = sheet.requireContext(),
                            requestKey = REQUEST_SCAN_ERROR,
                            errorResult = value.errorResult,
                            screenName = ScreenName.MagicScanModalScreen
                        )
                        .show(sheet.childFragmentManager, null)
                }
            }
        }
    }

    private class ScanProgressCollector(private val sheet: MagicScanBoxSheet) : FlowCollector<MagicScanViewState> {
        override suspend fun emit(value: MagicScanViewState) {
            // For example, if processing is true in camera mode, the camera progress view shows,
            // the hardware indicator hides and manual entry is disabled.
            sheet.binding.cameraProgressView.root.isVisible = value.processing && !sheet.hasScannerLifecycle()
            sheet.binding.progressIndicatorHwScanner.isVisible = value.processing && sheet.hasScannerLifecycle()
            sheet.binding.manualEntryButton.isEnabled = value.processing.not()
            // Scanning resumes only when neither flag is set; if processing is false but
            // errorDialogVisible is true, both the barcode gate and analysis stay off.
            sheet.barcodeAccepted.set(value.processing.not() && value.errorDialogVisible.not())
            sheet.scanner.setAnalysisEnabled(value.processing.not() && value.errorDialogVisible.not())
        }
    }

    companion object {
        /**
         * This key is shared by the error dialog and its result listener, so the two must stay
         * equal.
         */
        private const val REQUEST_SCAN_ERROR = "REQUEST_SCAN_ERROR"
    }
}
