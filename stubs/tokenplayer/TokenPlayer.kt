// Stand-in for the vendor voice-token player (no registry serves it), with only the members the
// app calls. It plays no sound: it reads the base64 token (a gzipped WAV for HF_WAVGZIP), works out
// how long the WAV would play, and reports the end of playback through PlaybackCallback after that
// time on the main thread, or at once when playback is stopped.
package tokenplayer

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Base64
import java.util.zip.GZIPInputStream

class TokenPlayer(private val activity: Activity, private val callback: PlaybackCallback) {

    /** When true, preparing or playing again first ends a playback still running. */
    var resetScheduled: Boolean = false

    private val handler = Handler(Looper.getMainLooper())
    private var durationMillis = 0L
    private var playing = false
    private val finished = Runnable { finish() }

    /** Reads the token and starts playing it. */
    fun prepareFromBase64(token: String) {
        val bytes = Base64.decode(token, Base64.DEFAULT)
        val wav = try {
            GZIPInputStream(bytes.inputStream()).use { it.readBytes() }
        } catch (e: java.io.IOException) {
            bytes
        }
        durationMillis = wavDurationMillis(wav)
        play()
    }

    /** Plays the prepared token again from the start. */
    fun play() {
        if (playing) {
            if (!resetScheduled) return
            handler.removeCallbacks(finished)
        }
        playing = true
        handler.postDelayed(finished, durationMillis)
    }

    /** Ends a running playback; the callback hears of it as of a finished one. */
    fun stopPlayback() {
        if (playing) {
            handler.removeCallbacks(finished)
            finish()
        }
    }

    private fun finish() {
        playing = false
        if (!activity.isFinishing) callback.onPlaybackStopped()
    }

    private fun wavDurationMillis(wav: ByteArray): Long {
        // RIFF header: byte rate at offset 28 (little-endian), sample data after the 44-byte header.
        if (wav.size < 44 || String(wav, 0, 4, Charsets.US_ASCII) != "RIFF") return 1000L
        val byteRate = (0..3).fold(0) { acc, i -> acc or ((wav[28 + i].toInt() and 0xFF) shl (8 * i)) }
        return if (byteRate > 0) (wav.size - 44) * 1000L / byteRate else 1000L
    }
}
