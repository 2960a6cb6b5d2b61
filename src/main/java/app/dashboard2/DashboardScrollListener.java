/*
 * Forwards each scroll change of the observed view to the fragment's handleScroll. The old and new
 * offsets are dropped, so the fragment must read any position it needs by itself.
 */
package app.dashboard2;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import me.direct4.business.dashboard.parcels.DashboardParcelsFragment;

public final class DashboardScrollListener implements View.OnScrollChangeListener {

    public final DashboardParcelsFragment fragment;

    public DashboardScrollListener(DashboardParcelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        DashboardParcelsFragment fragment = this.fragment;
        kotlin.reflect.KProperty<Object>[] properties = DashboardParcelsFragment.delegatedProperties;
        // A null fragment fails here, on the first scroll event.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.handleScroll();
    }
}
