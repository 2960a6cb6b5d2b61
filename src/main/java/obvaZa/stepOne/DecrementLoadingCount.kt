/*
 * Moves the form back one step by lowering stepNum by one. Every other field is copied unchanged.
 */
package obvaZa.stepOne

object DecrementLoadingCount : Function1<ObvaZaViewState, ObvaZaViewState> {
    override fun invoke(viewState: ObvaZaViewState): ObvaZaViewState {
        return viewState.copy(stepNum = viewState.stepNum - 1)
    }
}
