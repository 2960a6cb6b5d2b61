/*
 * Contract through which the generated component injects members into a DashboardFragment.
 */
package app.dashboard;

import me.direct4.business.dashboard.DashboardFragment;

public interface DashboardInjector {
    public void inject(DashboardFragment fragment);
}
