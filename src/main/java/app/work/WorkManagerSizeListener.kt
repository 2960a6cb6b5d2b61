/*
 * Turns an upload request into a one-time WorkManager job. The user and delivery ids travel as
 * input data under PARAM_USER_ID and PARAM_DELIVERY_ID.
 */
package app.work

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import me.direct4.business.tasks.UploadProofImagesWorker
import upload.UploadTasks

/**
 * The UploadTasks of the app: one UploadProofImagesWorker per delivery, run once the phone is
 * online; a second photo of the same delivery replaces a job still waiting.
 */
class WorkManagerSizeListener(private val workManager: WorkManager) : UploadTasks {
    override fun enqueue(userId: Int, deliveryId: Int) {
        val request = OneTimeWorkRequestBuilder<UploadProofImagesWorker>()
            .setInputData(workDataOf("PARAM_USER_ID" to userId, "PARAM_DELIVERY_ID" to deliveryId))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // The unique name depends only on the delivery id. REPLACE therefore cancels an earlier
        // job of that delivery, whoever the user, while other deliveries run side by side.
        workManager.enqueueUniqueWork("UPLOAD_PROOF_PHOTOS_$deliveryId", ExistingWorkPolicy.REPLACE, request)
    }
}
