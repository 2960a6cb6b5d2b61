package app.parcel.grabs

import result.Result.ResourceLoading

/**
 * Returns a copy of the state in which only [UpForGrabsViewState.serverResult]
 * changes: it is set to [ResourceLoading].
 */
object LoadingStateReducer : (UpForGrabsViewState) -> UpForGrabsViewState {
    override fun invoke(prevState: UpForGrabsViewState): UpForGrabsViewState {
        // deliveries and errorType are kept, so existing rows stay listed while loading.
        return prevState.copy(serverResult = ResourceLoading)
    }
}
