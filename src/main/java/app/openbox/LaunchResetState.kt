package app.openbox

/**
 * Reducer that only sets openMethod to 1; all other fields are kept.
 */
object LaunchResetState : (OpenBoxViewState) -> OpenBoxViewState {
    override fun invoke(value: OpenBoxViewState): OpenBoxViewState {
        return value.copy(openMethod = 1)
    }
}
