/*
 * Replaces the new filter state's date range with the one carried by a date-change event.
 */
package galtaren.action

import java.time.Instant

internal class UpdateDateRangeReducer(
    private val action: FilterEvent
) : (GaltaRenViewState) -> GaltaRenViewState {
    override fun invoke(p1: GaltaRenViewState): GaltaRenViewState {
        // The action must be a FilterEvent.ChangedDate, or the cast throws ClassCastException;
        // epoch milliseconds become instants, so 0 gives 1970-01-01T00:00:00Z.
        val chargePointItem = p1.withNewState(
            p1.newState.copy(
                dateFrom = Instant.ofEpochMilli((action as FilterEvent.ChangedDate).dateFrom),
                dateTo = Instant.ofEpochMilli((action as FilterEvent.ChangedDate).dateTo)
            )
        )

        return chargePointItem
    }
}
