/*
 * Component contract that injects members into a DashboardSitesFragment.
 */
package app.dashboard.sites;

import me.direct4.business.dashboard.sites.DashboardSitesFragment;

public interface SitesFragmentInjector {
    void injectDashboardSitesFragment(DashboardSitesFragment sitesFragment);
}
