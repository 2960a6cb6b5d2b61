package galtaren.action

import me.direct4.business.common.ui.parcel.filter.overview.GaltaRenViewModel

/**
 * Suspends the caller while sending newState's type as EditType.
 */
internal suspend fun DispatchSortOrderEmitter(
    viewModel: GaltaRenViewModel,
    p1: GaltaRenViewState
) = viewModel.events.send(EditType(p1.newState.type))
