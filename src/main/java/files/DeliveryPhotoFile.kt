package files

import android.content.Context
import java.io.File

/**
 * Where the proof photo of a delivery waits for its upload: one file per user and delivery in the
 * app's files, so a photo stays until the upload worker has sent it.
 */
fun deliveryPhotoFile(context: Context, userId: Int, deliveryId: Int): File =
    File(File(context.filesDir, "proof_photos/$userId").apply { mkdirs() }, "$deliveryId.jpg")
