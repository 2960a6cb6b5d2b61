/*
 * Member-injection hook the fragment base reaches by casting its generated component.
 */
package app.dashboard2;

import me.direct4.business.dashboard.parcels.DashboardParcelsFragment;

public interface DashboardParcelsInjector {

    void inject(DashboardParcelsFragment dashboardParcels);
}
