/*
 * Passes its fixed view to each effect it plays.
 */
package animation

import android.view.View
import effects.ViewEffect

/** Plays a [ViewEffect] on one view. */
class ViewAnimation(private val view: View) {

    fun play(effect: ViewEffect) {
        effect.playOn(view)
    }
}
