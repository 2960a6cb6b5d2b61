/*
 * Tab indicator animation that stretches between the old and the new tab. Both edges travel from
 * the start bounds to the end bounds, but the leading edge moves ahead and the trailing edge
 * catches up, so the indicator widens mid-move and narrows again.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

import app.animation.AnimationMath;

public final class TabIndicatorStretch extends a_2 {
    @Override
    public final void b(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF startBounds = a_2.a(tabLayout, view);
        RectF endBounds = a_2.a(tabLayout, view2);
        float leftFraction = 0.0f;
        float rightFraction = 0.0f;
        // The edge leading the movement follows a sine curve, the trailing edge a cosine curve.
        if (startBounds.left < endBounds.left) {
            // Moving right at f = 0.5, the left edge has gone 1 - cos(π/4) ≈ 0.29 of the way and
            // the right edge sin(π/4) ≈ 0.71. At f = 1 both have gone all the way.
            leftFraction = (float) (1.0d - Math.cos((f * 3.141592653589793d) / 2.0d));
            rightFraction = (float) Math.sin((f * 3.141592653589793d) / 2.0d);
        } else {
            rightFraction = (float) (1.0d - Math.cos((f * 3.141592653589793d) / 2.0d));
            leftFraction = (float) Math.sin((f * 3.141592653589793d) / 2.0d);
        }
        // Only left and right change. Top and bottom are kept from the drawable's current bounds.
        drawable.setBounds(AnimationMath.lerp(leftFraction, (int) startBounds.left, (int) endBounds.left), drawable.getBounds().top, AnimationMath.lerp(rightFraction, (int) startBounds.right, (int) endBounds.right), drawable.getBounds().bottom);
    }
}
