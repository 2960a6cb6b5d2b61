/*
 * Extends the text countdown so it also fills the fragment's piTimer indicator with the share of
 * time remaining.
 */
package app.deliver.confirm

import android.widget.TextView
import app.util.time.CountdownTextTimer

class ProgressCountDownTimer(
    millisInFuture: Long,
    private val totalMillis: Long,
    private val fragment: DeliverScanConfirmationCodeFragment,
    textView: TextView,
) : CountdownTextTimer (millisInFuture, textView) {

    override fun onTick(millisUntilFinished: Long) {
        super.onTick (millisUntilFinished)
        // Percentage truncated: 45000 ms left of 60000 gives 75.
        val progress = (millisUntilFinished.toDouble () / totalMillis * 100).toInt ()
        fragment.binding.piTimer.setProgress (progress)
    }
}
