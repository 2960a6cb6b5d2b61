/*
 * Registers the channel that the upload notification is posted under; notifications posted to it
 * need the channel to exist on API 26 and later.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import me.direct4.business.R

/**
 * The channel of the proof-photo upload notification; creating it again changes nothing.
 */
object UploadProofPhotosNotificationChannel {
    /**
     * Notifications find their channel by this text, so changing it registers a separate new
     * channel.
     */
    const val ID = "D4ME_BUSINESS_UPLOAD_PROOF_PHOTOS_CHANNEL"

    @RequiresApi(Build.VERSION_CODES.O)
    fun create(context: Context) {
        // IMPORTANCE_LOW shows the notification without sound, and the user may change that later
        // in settings.
        val channel = NotificationChannel(
            ID,
            context.getString(R.string.notifications_upload_proof_photos_channel_name),
            NotificationManager.IMPORTANCE_LOW,
        )
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
    }
}
