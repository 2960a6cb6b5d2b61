/*
 * Insetter-based padding helper for system bars and the keyboard.
 */
package extensions

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import dev.chrisbanes.insetter.applyInsetter

/**
 * Pads this view for the status bar and the keyboard, and for the navigation bar too when
 * [withNav], then asks for the insets again so the padding follows the current window.
 */
fun View.applyInsets(context: Context, withNav: Boolean) {
    applyInsetter {
        type(ime = true, statusBars = true, navigationBars = withNav) {
            padding()
        }
    }
    // Only an attached view can receive insets. A detached view gets them once it attaches, so no
    // request is made then.
    if (ViewCompat.isAttachedToWindow(this)) ViewCompat.requestApplyInsets(this)
}
