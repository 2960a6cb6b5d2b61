/*
 * Resets screenStack to SITE_GRID_VIEW alone, dropping every earlier step, and sets openMethod to
 * VOICE_TOKEN.
 */
package parcel.deliver.state

internal object VoiceTokenReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState) =
        state.copy(
            screenStack = listOf(DeliverStep.SITE_GRID_VIEW),
            openMethod = VoiceMode.VOICE_TOKEN,
        )
}
