/*
 * Base bottom sheet for camera barcode scanning: it checks camera permission, binds
 * BarcodeAnalyzer to the preview and passes decoded text to the subclass's onBarcodeScanned. The
 * analyzer callback and an optional ScannerLifecycle listener share one AtomicBoolean gate, so one
 * scan gets through until the flag is true again. With a ScannerLifecycle set, the camera is not
 * started here, and pause and resume are forwarded to it.
 */
package app.click

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.hilt.base2.BaseBottomSheetFragment
import barcode.scan.BarcodeAnalyzer
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.direct4.business.R
import location.LocationHelper
import ui.bindings.settings.SettingsPermissionBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

abstract class ScanBoxSheet : BaseBottomSheetFragment() {
    lateinit var locationHelper: LocationHelper
    var scannerLifecycle: ScannerLifecycle? = null
    abstract val flashView: ImageView?
    val barcodeAccepted = AtomicBoolean(true)

    // Subclasses declare which barcode types they support.
    // Override to extend beyond the default QR-only scanning.
    open val supportedFormats: IntArray = intArrayOf(256)

    /**
     * Lazy so that subclass overrides of supportedFormats are read; first() throws
     * NoSuchElementException on an empty array.
     */
    val scanner by lazy {
        BarcodeAnalyzer(
            supportedFormats.first(),
            *supportedFormats.drop(1).toIntArray()
        ) { barcode ->
            if (barcodeAccepted.compareAndSet(true, false)) {
                // Only the thread whose compareAndSet flipped the flag gets here, so frames
                // decoded at the same time yield one call.
                onBarcodeScanned(barcode)
            }
        }
    }

    abstract fun onBarcodeScanned(value: String)

    fun hasScannerLifecycle() = scannerLifecycle != null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This works only if scannerLifecycle was assigned before onCreate, and it uses the same
        // one-shot gate as the analyzer.
        scannerLifecycle?.errorListener = { barcodeData ->
            if (barcodeAccepted.compareAndSet(true, false)) {
                onBarcodeScanned(barcodeData)
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        collapse()
        getBehavior().isDraggable = false
        getBehavior().isHideable = false
        // Without a ScannerLifecycle the camera starts now if permission is granted, otherwise
        // from the launcher's grant callback.
        if (!hasScannerLifecycle()) {
            val context = locationHelper.context
            val permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)

            if (permissionState == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            } else {
                cameraPermissionBinding.root.isVisible = true
                requestCameraPermission(openSettings = false)
            }
        }

        // Unlike the automatic request, a tap on this button may also open the app settings.
        cameraPermissionBinding.permissionButton.setOnClickListener {
            requestCameraPermission(openSettings = true)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The flash control shows only for a bound camera with a flash unit; a null camera
            // hides it.
            scanner.scanJob.asStateFlow().collectLatest { camera ->
                flashView?.isVisible = camera?.cameraInfo?.hasFlashUnit() ?: false
            }
        }

        flashView?.setOnClickListener {
            updateFlashIcon()
        }
    }

    fun updateFlashIcon() {
        // toggleTorch returns the new torch state, which picks the background and icon.
        val flashlightOn = scanner.toggleTorch()
        if (flashlightOn) {
            flashView?.setBackgroundResource(R.drawable.bg_flash_light_on)
            flashView?.setImageResource(R.drawable.ic_flash_fill_24)
        } else {
            flashView?.setBackgroundResource(R.drawable.bg_flash_light_off)
            flashView?.setImageResource(R.drawable.ic_flash_regular_24)
        }
    }

    fun requestCameraPermission(openSettings: Boolean) {
        // The request is launched on every call, also when the settings screen is opened.
        permissionLauncher.launch(Manifest.permission.CAMERA)
        if (openSettings) {
            // The settings screen is opened only when no rationale may be shown, i.e. the system
            // will not ask again.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) != true) {
                // Send the user to the app's system settings to grant the permission there.
                val context = requireContext()
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", context.packageName, null)
                })
            }
        }
    }

    /**
     * Registered at construction because the result API requires registration before the fragment
     * starts; a denial does nothing.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        RequestPermission(),
        { granted: Boolean -> if (granted) startCamera() }
    )

    abstract val cameraPermissionBinding: SettingsPermissionBinding

    abstract val previewView: PreviewView

    fun startCamera() {
        cameraPermissionBinding.root.isVisible = false
        val scanningEnabled = barcodeAccepted.get()
        scanner.bindCamera(this, requireContext(), previewView.surfaceProvider, scanningEnabled)
    }

    /**
     * Forwarded before super.onPause, while onResume forwards after super.
     */
    override fun onPause() {
        scannerLifecycle?.onPause(context)
        super.onPause()
    }

    override fun onDestroyView() {
        // Stops the analyzer executor, drops the camera references and removes the listener set in
        // onCreate.
        scanner.cameraExecutor.shutdown()
        scanner.camera = null
        scanner.scanJob.value = null
        scannerLifecycle?.errorListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        scannerLifecycle?.onResume(requireContext())
    }
}
