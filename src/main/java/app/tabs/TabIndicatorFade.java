/*
 * Tab indicator animation that fades out over the old tab and fades back in over the new tab
 * instead of sliding.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

import app.animation.AnimationMath;

public final class TabIndicatorFade extends a_2 {
    @Override
    public final void b(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        // Below the halfway point the indicator sits over the old tab, and from 0.5 on it sits
        // over the new tab. The alpha curve is split at the same point.
        RectF bounds = a_2.a(tabLayout, f < 0.5f ? view : view2);
        float alpha = f < 0.5f ? AnimationMath.lerp(1.0f, 0.0f, 0.0f, 0.5f, f) : AnimationMath.lerp(0.0f, 1.0f, 0.5f, 1.0f, f);
        drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
        // Alpha in 0..1 is scaled to the drawable's 0..255 range. For example, 0.5 becomes 127
        // after truncation.
        drawable.setAlpha((int) (alpha * 255.0f));
    }
}
