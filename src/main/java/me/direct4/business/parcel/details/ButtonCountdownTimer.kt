/*
 * Counts down on a MaterialButton and reformats the button's text on every tick with the
 * fragment's resources.
 */
package me.direct4.business.parcel.details

import com.google.android.material.button.MaterialButton
import app.model2.DashboardDestinations.format
import app.util.time.CountdownTextTimer

class ButtonCountdownTimer(
    millis: Long,
    val fragment: ParcelDetailsFragment,
    button: MaterialButton
) : CountdownTextTimer(millis, button) {

    override fun onTick(millisUntilFinished: Long) {
        super.onTick(millisUntilFinished)
        // Runs after super.onTick so that format works on the text super.onTick left.
        textView.text = format(fragment.resources, textView.text.toString())
    }
}
