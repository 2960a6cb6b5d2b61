package app.util.time

import android.os.CountDownTimer
import android.widget.TextView
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Ticks every 1000 ms.
 */
abstract class CountdownTextTimer(
    millisInFuture: Long,
    protected val textView: TextView,
) :
    CountDownTimer(millisInFuture, 1000) {

    /**
     * Minutes wrap after an hour. For example, 3,725,000 ms shows as 02:05.
     */
    private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("mm:ss")
    override fun onTick(millisUntilFinished: Long) {
        // Remaining time is a duration, so it is shown in UTC to avoid zone offsets shifting the minutes
        val time = OffsetDateTime.ofInstant(Instant.ofEpochMilli(millisUntilFinished), ZoneOffset.UTC)
        textView.text = timeFormatter.format(time)
    }

    /**
     * Does nothing, so the last tick's text stays on screen.
     */
    override fun onFinish() {}
}
