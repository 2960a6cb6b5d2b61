/*
 * Pre-draw listener that waits until the clock face is shown, then removes itself. It sets the
 * radius to half the view height minus the hand's A and the face's T.
 */
package com.google.android.material.timepicker;

import android.view.ViewTreeObserver;

public final class b implements ViewTreeObserver.OnPreDrawListener {
    public final ClockFaceView t;

    public b(final ClockFaceView clockFace) {
        this.t = clockFace;
    }

    @Override
    public final boolean onPreDraw() {
        // While the face is hidden, drawing proceeds and the listener stays registered, so the
        // check repeats on later frames.
        if (!this.t.isShown()) {
            return true;
        }
        this.t.getViewTreeObserver().removeOnPreDrawListener(this);
        final int halfHeight = this.t.getHeight() / 2;
        final ClockFaceView clockFace = this.t;
        final int radius = halfHeight - clockFace.M.A - clockFace.T;
        // Only a changed radius triggers i and an update of the hand's J followed by a redraw.
        if (radius != clockFace.K) {
            clockFace.K = radius;
            clockFace.i();
            final ClockHandView hand = clockFace.M;
            hand.J = clockFace.K;
            hand.invalidate();
        }
        return true;
    }
}
