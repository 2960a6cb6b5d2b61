/*
 * When run from a coroutine, emits true into the view model's eventFlow.
 */
package boxtype

import me.direct4.business.parcel.create.boxtype.BoxTypeSelectionViewModel

internal class ObserveEventsJob(
    private val viewModel: BoxTypeSelectionViewModel,
) {
    suspend fun run() {
        viewModel.eventFlow.emit(true)
    }
}
