package app.openbox

/**
 * Reducer that only switches openMethod to the voice token; all other fields are kept.
 */
object LaunchResetState : (OpenBoxViewState) -> OpenBoxViewState {
    override fun invoke(value: OpenBoxViewState): OpenBoxViewState {
        return value.copy(openMethod = OpenMethod.VOICE_TOKEN)
    }
}
