/*
 * Requests a new search by emitting true on the view model's search trigger.
 */
package selecthandler

import me.direct4.business.parcel.assign.handler.SelectHandlerViewModel

internal suspend fun sendSearchTrigger(viewModel: SelectHandlerViewModel) {
    viewModel.searchTrigger.emit(true)
}
