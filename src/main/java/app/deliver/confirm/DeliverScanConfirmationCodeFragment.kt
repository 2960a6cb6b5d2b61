/*
 * Completes a parcel delivery by reading a confirmation QR code, either from a hardware scanner
 * when `scanner` is set or from the phone camera through BarcodeAnalyzer. Both sources submit
 * CompleteDeliveryWithQRAction to the parent-scoped view model through the shared scanEnabled
 * gate, and the gate stays closed until the view model's completeDeliveryProcessing state reopens
 * it. Three state slices are collected while the view exists: the confirmation deadline drives a
 * countdown timer, the processing flag pauses analysis and shows progress, and the delivery error
 * is shown in both the camera and hardware layouts. On each resume the camera starts only once
 * camera permission is granted; otherwise the permission prompt is shown and a request is
 * launched.
 */
package app.deliver.confirm

import app.analytics.ScreenSource
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import barcode.scan.BarcodeAnalyzer
import obvaZa.stepOne.TypedParcelFragment
import dev.chrisbanes.insetter.applyInsetter
import app.ui.actions.getErrorMessage
import ui.binding2.FragmentViewBindingDelegate
import location.LocationHelper
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.parcel.databinding.FragmentDeliverScanConfirmationCodeBinding
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import app.click.ScannerLifecycle
import app.ui.options.ScreenName
import parcel.deliver.state.DeliverAction
import parcel.deliver.state.DeliverParcelViewState
import app.util.time.CountdownTextTimer
import java.util.concurrent.atomic.AtomicBoolean

class DeliverScanConfirmationCodeFragment :
    TypedParcelFragment(R.layout.fragment_deliver_scan_confirmation_code, 4),
    ScreenSource {


    /**
     * Must be assigned before onResume, which reads its context for the camera permission check.
     */
    lateinit var locationHelper: LocationHelper
    /**
     * Scoped to the parent fragment, so this screen shares delivery state and actions with its
     * parent and sibling screens.
     */
    private val viewModel: DeliverParcelViewModel by viewModels(ownerProducer = { requireParentFragment () })
    val binding by FragmentViewBindingDelegate(FragmentDeliverScanConfirmationCodeBinding::class.java, this)


    var scanner: ScannerLifecycle? = null
    /**
     * compareAndSet closes the gate atomically, so repeated reads of the same code submit only one
     * action until processing ends.
     */
    private val barcodeAnalyzer = BarcodeAnalyzer (256) {
        if (scanEnabled.compareAndSet (true, false)) {
            viewModel.submitAction (DeliverAction.CompleteDeliveryWithQRAction (it))
        }
    }

    // Lets only one scanned code through until processing of the previous one has finished
    private val scanEnabled = AtomicBoolean (true)
    private var confirmationTimer: CountdownTextTimer? = null


    private val permissionLauncher =
        registerForActivityResult (ActivityResultContracts.RequestPermission ()) { result ->
            if (result) {
                startCamera ()
            }
        }


    override val screen: ScreenName
        get () = ScreenName.DeliverScanConfirmationCodeScreen


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate (savedInstanceState)

        // Attached only if scanner is already set when onCreate runs; hardware data goes through
        // the same one-shot gate as camera scans.
        scanner?.errorListener = { barcodeData ->
            if (scanEnabled.compareAndSet (true, false)) {
                viewModel.submitAction (DeliverAction.CompleteDeliveryWithQRAction (barcodeData))
            }
        }

    }


    override fun onDestroyView() {
        // The analyzer lives as long as the fragment, so its analysis and camera are released
        // with the view.
        barcodeAnalyzer.setAnalysisEnabled (false)
        barcodeAnalyzer.camera = null
        confirmationTimer?.cancel ()
        super.onDestroyView ()
    }

    override fun onDestroy() {
        confirmationTimer?.cancel ()
        super.onDestroy ()
    }

    /**
     * Binds to this fragment's lifecycle. analysisEnabled follows the gate, so a camera started
     * while a delivery is processing stays paused.
     */
    private fun startCamera() {
        binding.enableCameraPermission.root.isVisible = false
        barcodeAnalyzer.bindCamera (
            lifecycleOwner = this,
            context = requireContext (),
            surfaceProvider = binding.cameraPreviewView.surfaceProvider,
            analysisEnabled = scanEnabled.get (),
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated (view, savedInstanceState)

        binding.root.applyInsetter {
            type (navigationBars = true) {
                padding (horizontal = true)
            }
        }

        binding.backButton.setOnClickListener {
            viewModel.submitAction (DeliverAction.ShowPermissionAction)
        }

        // The hardware-scanner layout and the camera layout are exclusive.
        binding.hwScannerContainer.isVisible = scanner != null
        binding.cvCamera.isVisible = scanner == null

        binding.enableCameraPermission.btnEnableCamera.setOnClickListener {
            permissionLauncher.launch (Manifest.permission.CAMERA)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectSubscribe (DeliverParcelViewState::confirmationTimeOut)
                .collect { confirmationTimeOut ->
                    confirmationTimer?.cancel ()
                    // Both timestamps must be non-null or !! throws. Example: start at 0 and
                    // deadline at 60000, seen at 15000, gives millisInFuture 45000 and totalMillis
                    // 60000, so the indicator starts at 75.
                    confirmationTimer = ProgressCountDownTimer (
                        millisInFuture = confirmationTimeOut!! - System.currentTimeMillis (),
                        totalMillis = confirmationTimeOut - viewModel.stateFlow.value.confirmationTimeOutStart!!,
                        fragment = this@DeliverScanConfirmationCodeFragment,
                        textView = binding.tvTimer,
                    )
                    confirmationTimer?.start ()
                }
        }

        // The flash button shows only on a phone with a camera flash.
        binding.ivFlashBtn.isVisible = requireContext ().packageManager.hasSystemFeature (PackageManager.FEATURE_CAMERA_FLASH)
        binding.ivFlashBtn.setOnClickListener {
            barcodeAnalyzer.toggleTorch ()
        }

        // The indicator is sized after layout because the container's height is not known before.
        binding.piTimer.doOnLayout {
            binding.piTimer.setIndicatorSize (binding.timerContainer.height)
        }
        binding.typeCodeButton.setOnClickListener {
            viewModel.submitAction (DeliverAction.ScanConfirmCodeAction)

            // Pauses the hardware scanner while the code is typed instead.
            scanner?.onPause (requireContext ())

        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectSubscribe (DeliverParcelViewState::completeDeliveryProcessing)
                .collect { processing ->
                    val inFlight = processing == true
                    scanEnabled.set (!inFlight)
                    barcodeAnalyzer.setAnalysisEnabled (!inFlight)
                    binding.cameraProgressView.root.isVisible = inFlight
                    binding.progressIndicatorHwScanner.isVisible = inFlight
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectSubscribe (DeliverParcelViewState::completeDeliveryError)
                .collect { error ->
                    val errorMessage = error?.getErrorMessage (requireContext ())
                    // A null error hides both messages and clears their text.
                    binding.clErrorMsg.isVisible = error != null
                    binding.errorText.text = errorMessage
                    binding.tvHwScannerErrorMsg.isVisible = error != null
                    binding.tvHwScannerErrorMsg.text = errorMessage
                }
        }
    }


    override fun onResume() {
        super.onResume ()
        // A hardware scanner skips the camera and permission path entirely.
        if (scanner != null) {
            scanner?.onResume (requireContext ())
        } else if (ContextCompat.checkSelfPermission (
                locationHelper.context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera ()
        } else {
            binding.enableCameraPermission.root.visibility = View.VISIBLE
            // The launcher callback starts the camera only on a grant; on denial the prompt stays
            // visible with its button.
            permissionLauncher.launch (Manifest.permission.CAMERA)
        }
    }

    override fun onPause() {
        // context is nullable here and is passed through as is.
        scanner?.onPause (context)
        super.onPause ()
    }


    companion object
}
