/*
 * Extends the text countdown so that it also drains the progress indicator by the share of the
 * whole window still left.
 */
package app.deliver.confirm

import android.widget.TextView
import app.util.time.CountdownTextTimer

class ConfirmationCountDownTimer(
    millisInFuture: Long,
    private val totalMillis: Long,
    private val fragment: DeliverEnterConfirmationCodeFragment,
    tvTimer: TextView,
) : CountdownTextTimer(millisInFuture, tvTimer) {
    override fun onTick(millisUntilFinished: Long) {
        super.onTick(millisUntilFinished)
        // For example, with 30000 ms left of a 60000 ms window this gives 50.
        val progress = (millisUntilFinished.toDouble() / totalMillis) * 100
        fragment.binding.piTimer.setProgress(progress.toInt())
    }
}
