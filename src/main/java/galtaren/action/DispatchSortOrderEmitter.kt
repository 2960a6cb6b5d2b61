package galtaren.action

import me.direct4.business.common.ui.parcel.filter.overview.GaltaRenViewModel

/**
 * Suspends the caller while sending newState's type as DeliverParcelEvent.
 */
internal suspend fun DispatchSortOrderEmitter(
    viewModel: GaltaRenViewModel,
    p1: GaltaRenViewState
) = viewModel.events.send(DeliverParcelEvent(p1.newState.type))
