/*
 * Turns a click on a parcels dashboard view into a parcel action for the fragment's view model.
 * The action depends on the int type fixed at construction: type 0 asks for a parcel refresh, and
 * every other value asks to show filters.
 */
package app.dashboard2;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import me.direct4.business.dashboard.parcels.DashboardParcelsFragment;

public final class DashboardClickListener implements View.OnClickListener {

    public final int type;

    public final DashboardParcelsFragment fragment;

    public DashboardClickListener(DashboardParcelsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched, so 1, -1 or any unplanned value all end in the filters branch.
        switch (type) {
            case 0:
                DashboardParcelsFragment fragment = this.fragment;
                kotlin.reflect.KProperty<Object>[] properties = DashboardParcelsFragment.delegatedProperties;
                // A null fragment is caught here at click time, since the constructor stores it
                // without a check.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().submitAction(ParcelAction.RefreshParcels.INSTANCE);
                return;
            default:
                DashboardParcelsFragment fragment2 = this.fragment;
                kotlin.reflect.KProperty<Object>[] properties2 = DashboardParcelsFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.getViewModel().submitAction(ParcelAction.ShowFilters.INSTANCE);
                return;
        }
    }
}
