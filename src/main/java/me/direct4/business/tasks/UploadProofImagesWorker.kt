/*
 * Uploads one delivery's proof photo in the background and deletes the local copy once the server
 * accepts it. doWork reads the user and delivery ids from the input data. It fails when the
 * logged-in user differs, and succeeds with nothing to do when no photo file exists. Otherwise it
 * moves itself to the foreground, using the notification from getForegroundInfo, before calling
 * the repository.
 */
package me.direct4.business.tasks

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.logging.AppLogger
import app.model.ProofType
import files.deliveryPhotoFile
import result.Result as NetworkResult
import app.notifications.UploadProofPhotosNotificationChannel
import app.repository.DeliveriesRepository
import app.repository.UserRepository
import me.direct4.business.R

class UploadProofImagesWorker(
    val appContext: Context,
    params: WorkerParameters,
    private val deliveriesRepository: DeliveriesRepository,
    private val userRepository: UserRepository,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing or non-Int entry becomes -1, which fails the user check below unless
        // getLocalUserId also returns -1.
        val userId = inputData.keyValueMap["PARAM_USER_ID"] as? Int ?: -1
        val deliveryId = inputData.keyValueMap["PARAM_DELIVERY_ID"] as? Int ?: -1

        // User has been logged out
        val localUserId = userRepository.getLocalUserId()
        if (localUserId != userId) {
            return Result.Failure()
        }

        val imageFile = deliveryPhotoFile(appContext, userId, deliveryId)
        // With no file there is nothing to upload, so the work counts as done rather than failed;
        // this also covers a rerun after an earlier success removed the file.
        if (!imageFile.exists()) {
            return Result.Success()
        }

        setForeground(getForegroundInfo())

        return when (deliveriesRepository.addDeliveryImages(deliveryId, listOf(imageFile), ProofType.PROOF)) {
            is NetworkResult.Success -> {
                // A delete that throws is only logged, because the upload has already succeeded
                // and the result stays success.
                try {
                    imageFile.delete()
                } catch (error: Exception) {
                    AppLogger.d(error)
                }
                return Result.Success()
            }

            else -> {
                // Any non-success result fails the work without asking for a retry, and the photo
                // file stays on disk.
                Result.Failure()
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val title = applicationContext.getString(R.string.notifications_uploading_proof_photos_title)

        // Notification channels exist only from API 26, and the builder below refers to the
        // channel by its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            UploadProofPhotosNotificationChannel.create(applicationContext)
        }

        val notification = NotificationCompat.Builder(applicationContext, "D4ME_BUSINESS_UPLOAD_PROOF_PHOTOS_CHANNEL")
            .setContentTitle(title)
            .setTicker(title)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setSmallIcon(R.drawable.ic_notification)
            .setOngoing(true)
            .build()

        // A fixed notification id means each run of this worker reuses the same notification slot;
        // the last argument passes no foreground service type flags.
        return ForegroundInfo(1337, notification, 0)
    }
}
