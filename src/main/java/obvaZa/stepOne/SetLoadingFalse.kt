package obvaZa.stepOne

/**
 * Changes only stepTwo.creatingInProgress, to false; every other field is copied unchanged.
 */
object SetLoadingFalse : Function1<ObvaZaViewState, ObvaZaViewState> {
    override fun invoke(viewState: ObvaZaViewState): ObvaZaViewState {
        return viewState.copy(
            stepTwo = viewState.stepTwo.copy(
                creatingInProgress = false
            )
        )
    }
}
