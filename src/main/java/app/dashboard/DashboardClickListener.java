/*
 * Handles taps on two dashboard controls; the constructor's kind decides what a click does. Kind 0
 * navigates from the fragment's navigation controller to the destination built by
 * DashboardDestinations.action(). Any other kind opens a new MagicScanBoxSheet.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.model2.DashboardDestinations;

import dashboard.deeplink.MagicScanBoxSheet;

import me.direct4.business.dashboard.DashboardFragment;

import util.FragmentNavigation;

public final class DashboardClickListener implements View.OnClickListener {
    public final int kind;
    public final DashboardFragment fragment;

    public DashboardClickListener(DashboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched explicitly, so any other kind, such as 1 or -5, falls through to the
        // sheet branch.
        switch (kind) {
            case 0:
                DashboardFragment dashboardFragment = fragment;
                lc.k_2<Object>[] propertyRefs = DashboardFragment.bindingPropertyRefs;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                FragmentNavigation.navController(dashboardFragment).navigate(DashboardDestinations.action());
                return;
            default:
                DashboardFragment dashboardFragment2 = fragment;
                lc.k_2<Object>[] propertyRefs2 = DashboardFragment.bindingPropertyRefs;
                Intrinsics.checkNotNullParameter(dashboardFragment2, "this$0");
                MagicScanBoxSheet.Companion.getClass();
                // A fresh sheet is built on every click and given the fragment's o() result and a
                // null second argument.
                new MagicScanBoxSheet().n0(dashboardFragment2.o(), null);
                return;
        }
    }
}
