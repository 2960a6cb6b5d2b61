/*
 * Signals loading by emitting true to the view model's loading flow; emit may suspend.
 */
package app.parcel.filter

import me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel

internal class ShowLoadingAction(
    private val viewModel: GaltaRenSitesViewModel
) {
    suspend fun run() {
        viewModel.loading.emit(true)
    }
}
