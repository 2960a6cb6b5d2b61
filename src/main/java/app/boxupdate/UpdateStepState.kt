/*
 * A reducer that replaces the whole screen stack with the update step.
 */
package app.boxupdate

object UpdateStepState : Function1<UpdateBoxViewState, UpdateBoxViewState> {

    override fun invoke(state: UpdateBoxViewState) = state.copy(
            screenStack = listOf(UpdateStep.UPDATE)
    )
}
