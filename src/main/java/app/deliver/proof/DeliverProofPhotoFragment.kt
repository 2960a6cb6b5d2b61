/*
 * Shows a back-camera preview for a delivery proof photo and switches between capture and review
 * views. Each onResume checks camera permission and either starts CameraX or shows the permission
 * overlay and requests it. startCamera sets imageCapture, which takePicture needs; the photo is
 * written to a cache file on a background thread, and PhotoSaveCallback then switches to review
 * mode. Button clicks go as actions to a view model shared with the parent fragment.
 */
package app.deliver.proof

import app.analytics.ScreenSource
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import obvaZa.stepOne.TypedParcelFragment
import app.infra.AppDispatchers
import databinding.FragmentDeliverProofPhotoBinding
import dev.chrisbanes.insetter.applyInsetter
import java.io.File
import java.util.concurrent.Executors
import me.direct4.business.R
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import app.ui.options.ScreenName
import ui.binding2.FragmentViewBindingDelegate
import location.LocationHelper
import parcel.deliver.state.DeliverAction

class DeliverProofPhotoFragment :
  TypedParcelFragment(R.layout.fragment_deliver_proof_photo, 9), ScreenSource {

  lateinit var dispatchers: AppDispatchers

  lateinit var locationHelper: LocationHelper

  /**
   * Scoped to the parent fragment, so its state and actions are shared with the parent and its
   * other children.
   */
  val viewModel: DeliverParcelViewModel by viewModels(ownerProducer = { requireParentFragment() })

  val binding: FragmentDeliverProofPhotoBinding by FragmentViewBindingDelegate(
    FragmentDeliverProofPhotoBinding::class.java,
    this
  )

  /**
   * One thread runs the photo writes; onImageSaved in PhotoSaveCallback is called on it.
   */
  private val cameraExecutor by lazy { Executors.newSingleThreadExecutor() }

  private var skippable = false

  /**
   * Null until the provider listener in startCamera runs; takePicture does nothing before then.
   */
  private var imageCapture: ImageCapture? = null

  /**
   * Registered as a field so it exists before the fragment is started, as the Activity Result API
   * requires; a denial leaves the permission overlay shown.
   */
  private val cameraPermissionLauncher: ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
      if (isGranted) {
        startCamera()
      }
    }

  override val screen: ScreenName
    get() = ScreenName.DeliverTakeProofScreen

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing key reads as false, which hides the skip button; requireArguments throws if no
    // arguments were set.
    skippable = requireArguments().getBoolean(ARGS_SKIPPABLE)
  }

  override fun onDestroy() {
    // Touching the lazy executor here creates it if no photo was taken, then stops it.
    cameraExecutor.shutdown()
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()

    // Checked on every resume, so a permission granted while the screen was paused starts the
    // camera on return.
    if (ContextCompat.checkSelfPermission(
        locationHelper.context,
        "android.permission.CAMERA"
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      startCamera()
    } else {
      showCameraPermissionScreen()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.root.applyInsetter {
      type(navigationBars = true, f = defaultLayoutConfigurator)
    }

    // The back button shows only when there is a step to go back to.
    binding.ivBackButton.isVisible = viewModel.stateFlow.value.hasBackStack

    binding.ivBackButton.setOnClickListener {
      viewModel.submitAction(DeliverAction.ShowPermissionAction)
    }

    binding.btnShutter.setOnClickListener {
      setCaptureMode(true)
      takePicture()
    }

    binding.btnSkip.isVisible = skippable

    binding.btnSkip.setOnClickListener {
      viewModel.submitAction(DeliverAction.RetryLoadAction)
    }

    binding.btnContinue.setOnClickListener {
      viewModel.submitAction(DeliverAction.ContinueAction)
    }

    // Only switches views back; the old file stays in the cache until the next photo overwrites
    // the same path.
    binding.btnDelete.setOnClickListener {
      setCaptureMode(true)
    }

    binding.enableCameraPermission.backButton.setOnClickListener {
      viewModel.submitAction(DeliverAction.ShowPermissionAction)
    }
  }

  fun startCamera() {
    binding.enableCameraPermission.root.isVisible = false
    binding.btnShutter.isEnabled = true

    val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
    // The provider is ready asynchronously; the listener runs on the main thread because it
    // touches views and binds use cases.
    cameraProviderFuture.addListener({
      val cameraProvider = cameraProviderFuture.get()

      val lifecycleOwner = viewLifecycleOwner
      val preview = Preview.Builder().build()
          .also { it.setSurfaceProvider(binding.cameraPreviewView.surfaceProvider) }

      imageCapture = ImageCapture.Builder().build()

      val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

      with(cameraProvider) {
        // Unbinding first keeps repeated calls from onResume or the permission callback from
        // binding use cases twice; binding to the view lifecycle stops the camera when the view is
        // destroyed.
        unbindAll()
        bindToLifecycle(
          lifecycleOwner, cameraSelector, preview, imageCapture
        )
      }
    }, ContextCompat.getMainExecutor(requireContext()))
  }

  private fun takePicture() {
    imageCapture?.let {
      // A fixed name means each capture replaces the previous file.
      val pictureFile = File(requireContext().cacheDir, "proof-photo.jpg")

      val outputOptions = ImageCapture.OutputFileOptions.Builder(pictureFile).build()

      it.takePicture(outputOptions, cameraExecutor, PhotoSaveCallback(this, pictureFile))
    }
  }

  /**
   * true shows the shutter and live preview and hides the taken picture with its delete and
   * continue buttons; false does the reverse.
   */
  fun setCaptureMode(enabled: Boolean) {
    binding.btnShutter.isVisible = enabled
    binding.btnShutter.isEnabled = enabled

    binding.btnDelete.isVisible = enabled.not()
    binding.btnContinue.isVisible = enabled.not()
    binding.ivTakenPicture.isVisible = enabled.not()
    binding.cameraPreviewView.isVisible = enabled
  }

  private fun showCameraPermissionScreen() {
    binding.enableCameraPermission.root.isVisible = true
    cameraPermissionLauncher.launch("android.permission.CAMERA")
  }

  companion object {
    private const val ARGS_SKIPPABLE = "ARGS_SKIPPABLE"
  }
}
