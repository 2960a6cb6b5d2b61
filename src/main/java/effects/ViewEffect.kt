/*
 * An instance wrapper over shake, so the effect can be held and passed as an object.
 */
package effects

import android.view.View
import extensions.shake

/**
 * The effect that draws the eye to a view (an error that appears, a field that keeps the user from
 * going on): the sideways shake of extensions.shake.
 */
class ViewEffect {

    fun playOn(view: View) {
        shake(view)
    }
}
