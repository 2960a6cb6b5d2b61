/*
 * State reducer that sets lastResult to loading and keeps every other field.
 */
package app.brasadex

import result.Result

object ResetStateLambda : (BrasaDexViewState) -> BrasaDexViewState {
    override fun invoke(s: BrasaDexViewState): BrasaDexViewState {
        return s.copy(
            lastResult = Result.ResourceLoading
        )
    }
}
