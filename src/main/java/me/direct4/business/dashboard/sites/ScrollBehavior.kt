/*
 * Lets the app bar be dragged by the user only while no ErrorType listener is set.
 */
package me.direct4.business.dashboard.sites

import app.ui.actions.ErrorType
import com.google.android.material.appbar.AppBarLayout

class ScrollBehavior (val listener: ErrorType?): AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return listener == null
    }
}
