package obvaZa.stepOne

/**
 * Changes only stepTwo.creatingInProgress, to true; every other field is copied unchanged.
 */
object SetLoadingTrue : Function1<ObvaZaViewState, ObvaZaViewState> {
    override fun invoke(viewState: ObvaZaViewState): ObvaZaViewState {
        return viewState.copy(
            stepTwo = viewState.stepTwo.copy(
                creatingInProgress = true
            )
        )
    }
}
