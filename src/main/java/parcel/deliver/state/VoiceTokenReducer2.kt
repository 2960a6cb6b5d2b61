/*
 * A reducer that sets openMethod to VOICE_TOKEN and keeps every other copied state field as it
 * was.
 */
package parcel.deliver.state

internal object VoiceTokenReducer2 : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState {
        return state.copy(
            openMethod = VoiceMode.VOICE_TOKEN
        )
    }
}
