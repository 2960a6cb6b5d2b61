/*
 * Gives InjectedService the repository, the notification id and the ongoing notification that the
 * Bluetooth connection service shows.
 */
package me.direct4.business

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.base.InjectedService
import app.bluetooth.BluetoothRepository

/**
 * The foreground service that connects to a box for BluetoothRepository.connect(device); the
 * repository is injected by the service component.
 */
class D4MeBluetoothService : InjectedService() {

    lateinit var bluetoothRepository: BluetoothRepository

    override val repository: BluetoothRepository
        get() = bluetoothRepository

    override val notificationId: Int = 1338

    /**
     * The channel is created on every call. On Android O and later, creating an existing id again
     * only updates its name, and before O there are no channels, so NotificationCompat ignores the
     * channel id.
     */
    override fun createNotification(): Notification {
        val title = getString(R.string.notifications_bluetooth_connecting_title)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.notifications_bluetooth_channel_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Ongoing, so the user cannot swipe it away; the channel's IMPORTANCE_LOW keeps it silent.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setTicker(title)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setSmallIcon(R.drawable.ic_notification)
            .setOngoing(true)
            .build()
    }

    companion object {
        const val CHANNEL_ID = "D4ME_BUSINESS_BLUETOOTH_CHANNEL"
    }
}
