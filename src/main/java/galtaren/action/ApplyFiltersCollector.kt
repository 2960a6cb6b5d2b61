/*
 * Runs viewModel.withState with the caller's coroutine scope and an ApplyFiltersStateHandler,
 * which sends ApplyFilters events.
 */
package galtaren.action

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.common.ui.parcel.filter.overview.GaltaRenViewModel

internal suspend fun CoroutineScope.ApplyFiltersCollector(
    viewModel: GaltaRenViewModel
) {
    viewModel.withState(this, ApplyFiltersStateHandler(viewModel))
}
