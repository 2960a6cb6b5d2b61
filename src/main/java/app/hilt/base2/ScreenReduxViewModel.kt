/*
 * View model for screens with a search key. When the screen changes and the key differs from the
 * label and has at least two characters, it tracks a search event with the key length and the
 * screen. It then updates the state with `setStateLambda`.
 */
package app.hilt.base2

import app.analytics.CompositeTracker
import app.analytics.Event
import androidx.lifecycle.viewModelScope
import app.ui.options.ScreenName

abstract class ScreenReduxViewModel<S : Tagged<S>, A, U>(
    initialState: S
) : BaseReduxViewModel<S, A, U>(initialState) {

    protected abstract val tracking: CompositeTracker

    fun onScreenChanged(screen: ScreenName) = viewModelScope.withState { state ->
        // In case we want to mark a search has just happened
        if (state.label != state.key && state.key.length >= 2) {
            // Example: key "ab" with a different label tracks a length of 2. A one-character key
            // is never tracked.
            tracking.normalizeAndTrack(Event.SearchPerformedEvent(state.key.length, screen))
            viewModelScope.launchSetState(setStateLambda())
        }
    }

}
