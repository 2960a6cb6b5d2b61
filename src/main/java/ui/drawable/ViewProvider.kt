/*
 * A DrawableCallback that also exposes a view; covariant T accepts view subtypes.
 */
package ui.drawable

import android.view.View

interface ViewProvider<out T : View> : DrawableCallback {
    val view: T
}
