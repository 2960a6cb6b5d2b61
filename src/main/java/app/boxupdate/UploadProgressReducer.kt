/*
 * Copies the event's upload percent into updateState as Uploading and leaves every other field
 * unchanged.
 */
package app.boxupdate

import app.boxupdate.UpdateBoxEvent.UploadProgressChanged
import app.boxupdate.UploadState.Uploading

class UploadProgressReducer(private val event: UpdateBoxEvent) : (UpdateBoxViewState) -> UpdateBoxViewState {
    override fun invoke(state: UpdateBoxViewState): UpdateBoxViewState {
        // The cast throws a ClassCastException unless the event is UploadProgressChanged; for
        // example, a percent of 40 gives Uploading(40).
        return state.copy(updateState = UploadState.Uploading(
            (event as UploadProgressChanged).percent
        ))
    }
}
