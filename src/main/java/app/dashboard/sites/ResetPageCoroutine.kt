/*
 * Moves the state's page counter forward by one, for example from 0 to 1, through the suspending
 * state update.
 */
package app.dashboard.sites

import me.direct4.business.dashboard.sites.DashboardSitesViewModel

suspend fun DashboardSitesViewModel.resetPageCoroutine() {
        val filterState = DashboardSitesViewModel.defaultFilterState
        setStateSuspend {
            copy(page = page + 1)
        }
    }
