/*
 * Reacts to app bar offset changes by turning the scrolled distance into view effects on one of
 * two fragments, chosen by actionType. Type 0 slides ParcelDetailsFragment's slidingView sideways
 * and fades its fadingView. Any other type fades SiteDetailsFragment's fadingView. Each branch
 * stores the positive scroll distance in a fragment field, then clamps its ratio to the app bar's
 * total scroll range into 0..1.
 */
package app.parcel.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.hilt.base2.BaseToolbarFragment;
import com.google.android.material.appbar.AppBarLayout;
import me.direct4.business.parcel.details.ParcelDetailsFragment;
import me.direct4.business.sites.details.SiteDetailsFragment;

public final class AppBarOffsetListener implements AppBarLayout.f_2 {

    public final BaseToolbarFragment target;
    /**
     * 0 selects the ParcelDetailsFragment branch and every other value selects
     * SiteDetailsFragment, so target must be of the matching class or the cast throws
     * ClassCastException.
     */
    public final int actionType;

    public AppBarOffsetListener(final BaseToolbarFragment target, final int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void a(int n) {
        switch (this.actionType) {
            case 0: {
                ParcelDetailsFragment fragment = (ParcelDetailsFragment) target;
                lc.k_2<Object>[] delegatedProperties = ParcelDetailsFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The offset arrives as zero or negative, so negating it gives the distance
                // scrolled.
                fragment.scrollFraction = -(float) n;
                final float n2 = (float) fragment.getBinding().appBarLayout.getTotalScrollRange();
                final float n3 = (float) fragment.getBinding().slidingView.getWidth();
                float minValue = n2 * 0.0f;
                // Example: range 400 and offset -160 give scrollFraction 160 and clip 160 / 320 =
                // 0.5, so slidingView moves half its width; fadingView reaches alpha 0 once 104
                // pixels are scrolled.
                final float clip = Math.max(0.0f, Math.min(1.0f, (fragment.scrollFraction - minValue) / (n2 * 0.8f - minValue)));
                fragment.getBinding().slidingView.setTranslationX(n3 * clip);
                fragment.getBinding().fadingView.setAlpha(1 - Math.max(0.0f, Math.min(1.0f, (fragment.scrollFraction - minValue) / (n2 * 0.26f - minValue))));
                return;
            }
            default: {
                SiteDetailsFragment fragment2 = (SiteDetailsFragment) target;
                lc.k_2<Object>[] delegatedProperties2 = SiteDetailsFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.sizeFactor = -(float) n;
                final float n4 = (float) fragment2.getBinding().appBarLayout.getTotalScrollRange();
                final View fadingView = fragment2.getBinding().fadingView;
                final float minValue2 = n4 * 0.0f;
                // With range 400 and offset -160 the alpha is 1 - 160 / 320 = 0.5, and it reaches
                // 0 at 80% of the range.
                fadingView.setAlpha(1 - Math.max(0.0f, Math.min(1.0f, (fragment2.sizeFactor - minValue2) / (n4 * 0.8f - minValue2))));
            }
        }
    }
}
