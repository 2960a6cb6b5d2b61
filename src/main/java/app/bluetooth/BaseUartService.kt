/*
 * Runs a Bluetooth UART connection in a lifecycle-aware service whose subclasses supply the
 * notification, its id and the repository. Each start command shows the notification first, as a
 * foreground service on Android O and later or as a plain notification before that. It then reads
 * the device from the "device-data" extra and connects the repository in the service's lifecycle
 * scope. The service stops itself once connectionState emits true.
 */
package app.bluetooth

import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseUartService : LifecycleService() {

	abstract fun createNotification(): Notification

	abstract val notificationId: Int

	abstract val repository: BluetoothRepository

	override fun onDestroy() {
		(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			stopForeground(true)
		} else {
			(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
				.cancel(notificationId)
		}
		super.onDestroy()
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		super.onStartCommand(intent, flags, startId)

		val notification = createNotification()

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startForeground(notificationId, notification)
		} else {
			(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
				.notify(notificationId, notification)
		}

		val device = intent!!.getParcelableExtra<BluetoothDevice>("device-data")!!

		repository.connect(device, lifecycleScope)

		repository.connectionState.onEach { isConnected ->
			if (isConnected) stopSelf()
		}.launchIn(lifecycleScope)

		// START_REDELIVER_INTENT makes the system resend the last intent after killing the
		// service, so the device extra is available again on restart.
		return START_REDELIVER_INTENT
	}
}
