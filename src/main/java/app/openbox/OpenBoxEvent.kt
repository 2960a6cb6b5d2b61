/*
 * Inputs that the open-box view model receives through dispatch; as a sealed hierarchy, a when
 * over them can cover every case.
 */
package app.openbox

sealed class OpenBoxEvent {
    object BackPressed : OpenBoxEvent()

    /**
     * LaunchSetInstructions reads isEnabled from this event into bluetoothEnabled.
     */
    data class BluetoothStateChanged(val isEnabled: Boolean) : OpenBoxEvent()

    object ConfirmExit : OpenBoxEvent()

    object Cancel : OpenBoxEvent()

    data class LocationServiceStateChanged(val isEnabled: Boolean) : OpenBoxEvent()

    object PlaybackStopped : OpenBoxEvent()

    object PermissionsGranted : OpenBoxEvent()

    /**
     * OpenBoxFragmentAction sends true, while OpenBoxLoadAction relies on the default false.
     */
    data class OpenSpace(val showedInstructions: Boolean = false) : OpenBoxEvent()

    object Retry : OpenBoxEvent()

    object BoxOpened : OpenBoxEvent()

    object OpeningErrorAlternative : OpenBoxEvent()

    object ContactSupport : OpenBoxEvent()

    object TryLaterClicked : OpenBoxEvent()

    object Exit : OpenBoxEvent()
}
