/*
 * State reducer that replaces the screen stack with only the Bluetooth permissions step.
 */
package app.openbox

internal val GrantPermissionsReducer: OpenBoxViewState.() -> OpenBoxViewState = {
    copy(screenStack = listOf(PendingStep.GRANT_BLUETOOTH_PERMISSIONS))
}
