/*
 * A TabLayout whose selected-tab indicator is as tall as the layout itself. The height is only
 * known after layout, so when the view is not yet laid out, the indicator height is set on the
 * first layout pass instead. The one-shot listener removes itself, so later size changes leave the
 * indicator at the height it was first given.
 */
package me.direct4.business.design.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabLayout

internal class StretchSwitchTabLayout(
    context: Context,
    attrs: AttributeSet?
) : TabLayout(context, attrs) {
    init {
        // The indicator spans the full height of the layout once it has been measured
        if (isLaidOut && !isLayoutRequested) {
            setSelectedTabIndicatorHeight(height)
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    setSelectedTabIndicatorHeight(height)
                }
            })
        }
    }
}
