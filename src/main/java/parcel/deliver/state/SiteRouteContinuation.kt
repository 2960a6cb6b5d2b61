/*
 * Emits ClosedState when screenStack's first, earliest-added step is SITE_GRID_VIEW, and
 * ReadyState for any other step.
 */
package parcel.deliver.state

import me.direct4.business.parcel.deliver.DeliverParcelViewModel

internal suspend fun DeliverParcelViewModel.siteRouteContinuation() {
    when (stateFlow.value.screenStack.first()) {
        DeliverStep.SITE_GRID_VIEW -> eventChannel.emit(ClosedState)
        else -> eventChannel.emit(ReadyState)
    }
}
