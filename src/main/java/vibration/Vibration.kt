/*
 * Starts a repeating waveform vibration and stops it. The vibrator comes from VibratorManager from
 * Android 12 (S) on and from the older system service before that. Each call looks the vibrator up
 * again, so start and stop share no state, and when none is found both return without doing
 * anything. The @JvmName functions give Java callers a context-first form.
 */
package vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

private fun Context.vibrator(): Vibrator? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        getSystemService(VibratorManager::class.java)?.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

/**
 * Vibrates in a repeating pattern: [timings] in ms paired with [amplitudes] (0 is a pause), until
 * [cancelVibration].
 */
fun Context.vibrate(timings: LongArray, amplitudes: IntArray) {
    // With no vibrator the call ends here, without an error.
    val vibrator = vibrator() ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The repeat index 0 replays the waveform from its first timing, so it runs until
        // cancelVibration; createWaveform needs timings and amplitudes of the same length.
        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, 0))
    } else {
        // Before O only the timings are passed, so amplitudes have no effect there.
        @Suppress("DEPRECATION")
        vibrator.vibrate(timings, 0)
    }
}

/** Stops a vibration started with [vibrate]. */
fun Context.cancelVibration() {
    vibrator()?.cancel()
}

/** The same, for callers that pass the context. */
@JvmName("vibrateOn")
fun vibrate(context: Context, timings: LongArray, amplitudes: IntArray) = context.vibrate(timings, amplitudes)

/** The same, for callers that pass the context. */
@JvmName("cancelVibrationOn")
fun cancelVibration(context: Context) = context.cancelVibration()
