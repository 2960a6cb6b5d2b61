package app.boxupdate

/**
 * Leaves a single-entry stack, so hasBackStack is false afterwards.
 */
internal object SetDescriptionScreenReducer :
    (UpdateBoxViewState) -> UpdateBoxViewState by({ viewState ->
        // overwrite back stack from here
        viewState.copy(screenStack = listOf(UpdateStep.DESCRIPTION))
    })
