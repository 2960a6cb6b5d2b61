/*
 * Connects CameraX to ML Kit barcode detection. At construction it builds a 900x700 image-analysis
 * use case and a scanner for the OR-combined formats. CameraX then hands each frame to analyze,
 * which scans it and passes the first barcode's raw value to the listener. bindCamera must run
 * first, because it binds preview and analysis to the back camera, stores and publishes the Camera
 * and applies the analysis flag. The torch toggle can only act after that.
 */
package barcode.scan

import android.annotation.SuppressLint
import android.content.Context
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Accepts [ImageProxy] frames and scans for barcodes.
 */
class BarcodeAnalyzer(
    formats: Int,
    vararg moreFormats: Int,
    private val resultListener: (String) -> Unit
) : ImageAnalysis.Analyzer {

    /**
     * Single thread, so frames are analyzed one at a time; it is created when analysis is first
     * enabled.
     */
    val cameraExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    private val cameraController: ImageAnalysis
    private val scanner: BarcodeScanner
    /** The bound camera, for screens that follow it (the flash button); null until bound. */
    val scanJob = MutableStateFlow<Camera?>(null)

    /**
     * Set by bindCamera's listener; toggleTorch reads it.
     */
    var camera: Camera? = null

    init {
        // CameraX treats this as a preference and picks the closest size the camera supports.
        cameraController = ImageAnalysis.Builder().apply {
            setTargetResolution(
                Size(900, 700)
            )
        }.build()
        // Formats are bit flags; for example, formats 1 and moreFormats [2, 4] fold to 1 or 2 = 3,
        // then 3 or 4 = 7.
        val finalValue = if (moreFormats.isEmpty()) {
            formats
        } else {
            moreFormats.fold(formats) { result, format -> result or format }
        }
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                finalValue
            )
            .build()
        scanner = BarcodeScanning.getClient(
            options
        )
    }

    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val image = imageProxy.image

        if (image != null) {
            // Passing the frame's rotation lets ML Kit read the image upright.
            val rotation = imageProxy.imageInfo.rotationDegrees
            val fromMediaImage = InputImage.fromMediaImage(image, rotation)
            // Only the first barcode per frame is reported; one without a raw value is dropped,
            // and failures are just printed.
            scanner.process(fromMediaImage)
                .addOnSuccessListener { barcodes ->
                    barcodes.firstOrNull()?.rawValue?.let { resultListener(it) }
                }
                .addOnFailureListener { it.printStackTrace() }
                // The frame must be released so that the next one gets delivered.
                .addOnCompleteListener { imageProxy.close() }
        }
    }

    /**
     * Clearing the analyzer stops frame delivery but keeps the use case bound, so it can be
     * re-enabled later.
     */
    fun setAnalysisEnabled(enabled: Boolean) {
        if (enabled) {
            cameraController.setAnalyzer(cameraExecutor, this)
        } else {
            cameraController.clearAnalyzer()
        }
    }

    fun bindCamera(
        lifecycleOwner: LifecycleOwner, context: Context,
        surfaceProvider: Preview.SurfaceProvider,
        analysisEnabled: Boolean
    ) {
        val processCameraProvider = ProcessCameraProvider.getInstance(context)
        // The provider future resolves asynchronously, so binding happens in this listener on the
        // main thread.
        processCameraProvider.addListener(Runnable {
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(surfaceProvider) }
            camera = processCameraProvider.get().bindToLifecycle(
                lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, cameraController
            )
            // Published after the camera is assigned, so collectors receive the bound camera.
            scanJob.value = camera
            setAnalysisEnabled(analysisEnabled)
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Switches the torch on when it is off and off otherwise; returns whether it was switched on.
     */
    fun toggleTorch(): Boolean {
        // Before binding, camera is null, so the state compares as not OFF; the torch call then
        // does nothing and the method returns false.
        val isEnabled = camera?.cameraInfo?.torchState?.value == TorchState.OFF
        if (isEnabled) {
            camera?.cameraControl?.enableTorch(true)
        } else {
            camera?.cameraControl?.enableTorch(false)
        }
        return isEnabled
    }
}
