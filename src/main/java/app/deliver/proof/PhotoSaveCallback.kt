/*
 * Handles the result of a proof-photo capture: on success it shows the saved file in review mode
 * and tracks an event with the delivery's location and delivery ids; on failure it only logs.
 */
package app.deliver.proof

import app.analytics.Event
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.lifecycleScope
import coil.load
import java.io.File
import kotlinx.coroutines.launch
import app.logging.AppLogger

internal class PhotoSaveCallback(
  private val fragment: DeliverProofPhotoFragment,
  private val file: File
) : ImageCapture.OnImageSavedCallback {

  override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
    // Runs on the camera executor thread, not the main thread.
    with(fragment) {
      // UI work is moved to the main dispatcher, and it is cancelled if the fragment's view
      // lifecycle ends first.
      viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(dispatchers.main) {

        setCaptureMode(false)

        binding.ivTakenPicture.load(file)
      }

      // Tracking happens even when the view is gone and the UI update was skipped.
      with(tracking) {
        track(
          Event.ProofPhotoTakenEvent(
            viewModel.stateFlow.value.delivery.locationId,
            viewModel.stateFlow.value.delivery.deliveryId
          )
        )
      }
    }
  }

  override fun onError(exception: ImageCaptureException) {
    AppLogger.e("takePicture: onError", exception)
  }
}
