/*
 * Emits the sort-options dismissal event on the view model's events flow from a coroutine.
 */
package app.dashboard.sites

import me.direct4.business.dashboard.sites.DashboardSitesViewModel

suspend fun DashboardSitesViewModel.dismissFilterCoroutine() {
        val filterState = DashboardSitesViewModel.defaultFilterState
        events.emit(DashboardSitesEvent.DismissSortBy)
    }
