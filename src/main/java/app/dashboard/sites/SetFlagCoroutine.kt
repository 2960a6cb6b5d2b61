/*
 * Emits true on the view model's refresh signal from a coroutine.
 */
package app.dashboard.sites

import me.direct4.business.dashboard.sites.DashboardSitesViewModel

suspend fun DashboardSitesViewModel.setFlagCoroutine() {
        refreshSignal.emit(true)
    }
