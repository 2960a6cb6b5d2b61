/*
 * Accessibility delegate for each value on the clock face. It orders each value after the one
 * before it for traversal, marks it clickable and reports its selected state. An accessibility
 * click becomes a synthetic tap on the hand view at the value's centre.
 */
package com.google.android.material.timepicker;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import me.direct4.business.R;

public final class c_2 extends k1.a_2 {
    public final ClockFaceView d;

    public c_2(final ClockFaceView clockFace) {
        this.d = clockFace;
    }

    @Override
    public final void d(final View view, final l1.g_2 info) {
        a.onInitializeAccessibilityNodeInfo(view, info.a);
        // The value's index is stored as a view tag. Index 0 has no predecessor, so it gets no
        // traversal link.
        final int intValue = (int)view.getTag(R.id.material_value_index);
        if (intValue > 0) {
            info.a.setTraversalAfter(this.d.P.get(intValue - 1));
        }
        info.g(l1.g_2.c_2.a(0, 1, intValue, 1, view.isSelected()));
        info.a.setClickable(true);
        info.b(l1.g_2.a_2.e);
    }

    @Override
    public final boolean g(final View view, final int action, final Bundle bundle) {
        // 16 is the click action: simulate a tap in the centre of the value
        if (action == 16) {
            // Down (0) and up (1) share one timestamp and the view's centre in parent coordinates.
            // The hand therefore sees an instant tap on that value.
            final long uptimeMillis = SystemClock.uptimeMillis();
            final float centerX = view.getX() + view.getWidth() / 2.0f;
            final float centerY = view.getY() + view.getHeight() / 2.0f;
            this.d.M.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, centerX, centerY, 0));
            this.d.M.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 1, centerX, centerY, 0));
            return true;
        }
        // Every other action keeps the default handling.
        return super.g(view, action, bundle);
    }
}
