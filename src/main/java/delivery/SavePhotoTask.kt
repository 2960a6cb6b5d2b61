/*
 * A suspend task: copy the cached photo to photoFile off the main thread, delete the cache copy,
 * then continue through resetParcelContinuation.
 */
package delivery

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import parcel.deliver.state.resetParcelContinuation

/**
 * Keeps the proof photo the camera saved in the cache (DeliverProofPhotoFragment's
 * "proof-photo.jpg") as the delivery's photo file, which the upload worker sends once the delivery
 * is completed, then goes on.
 */
class SavePhotoTask(private val viewModel: DeliverParcelViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val taken = File(viewModel.context.cacheDir, "proof-photo.jpg")
        withContext(Dispatchers.IO) {
            // copyTo throws if the cached photo is missing, and the delete and the continuation
            // are then skipped. overwrite = true replaces an earlier photo of the same delivery.
            taken.copyTo(viewModel.photoFile(), overwrite = true)
            taken.delete()
        }
        viewModel.resetParcelContinuation()
    }
}
