/*
 * Handles a parcels dashboard click in one of two ways, depending on the type given at
 * construction. It either navigates through the host activity's nav controller, or submits an
 * open-details action to the fragment's view model.
 */
package app.dashboard2;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import app.hilt.base2.BaseToolbarFragment;
import me.direct4.business.R;
import me.direct4.business.dashboard.parcels.DashboardParcelsFragment;

public final class DashboardNavClickListener implements View.OnClickListener {

    public final int type;

    public final DashboardParcelsFragment fragment;

    /**
     * The fragment is stored as given; nothing here checks it against null or against the type.
     */
    public DashboardNavClickListener(DashboardParcelsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 targets R.id.actionGardaTix with an empty Bundle. Any other value submits
        // OpenDetails, so a new type needs its own case before default.
        switch (type) {
            case 0:
                BaseToolbarFragment fragment = this.fragment;
                kotlin.reflect.KProperty<Object>[] properties = DashboardParcelsFragment.delegatedProperties;
                // Throws on a null fragment at click time rather than at construction.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((me.direct4.business.ui.MainActivity) fragment.requireActivity()).getNavController().navigate(R.id.actionGardaTix, new Bundle(), null);
                return;
            default:
                DashboardParcelsFragment fragment2 = this.fragment;
                kotlin.reflect.KProperty<Object>[] properties2 = DashboardParcelsFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.getViewModel().submitAction(ParcelAction.OpenDetails.INSTANCE);
                return;
        }
    }
}
