/*
 * Extension form of extensions.shake, so callers write view.shakeView().
 */
package views

import android.view.View
import extensions.shake

/** Shakes the view sideways to show that it keeps the user from going on (extensions.shake). */
fun View.shakeView() {
    shake(this)
}
