/*
 * A sealed set of events submitted to the view model through submitAction, so a when over it must
 * cover each subtype. Most are singletons with no payload; the data classes carry an on/off flag,
 * an upload percent, or an error code with an optional message.
 */
package app.boxupdate

sealed class UpdateBoxEvent {
    object StartEvent : UpdateBoxEvent()

    object UpdateStartedEvent : UpdateBoxEvent()

    object RetryEvent : UpdateBoxEvent()

    object ReloadEvent : UpdateBoxEvent()

    /**
     * showedInstructions defaults to false; FragmentTokenCallback passes true.
     */
    data class PlayMaintenanceToken(val showedInstructions: Boolean = false) : UpdateBoxEvent()

    object DismissEvent : UpdateBoxEvent()

    object PauseEvent : UpdateBoxEvent()

    object ResumeEvent : UpdateBoxEvent()

    object CancelEvent : UpdateBoxEvent()

    object PlayEvent : UpdateBoxEvent()

    object MaintenanceEvent : UpdateBoxEvent()

    object HideEvent : UpdateBoxEvent()

    data class BluetoothStateChanged(val isEnabled: Boolean) : UpdateBoxEvent()

    data class LocationServiceStateChanged(val isEnabled: Boolean) : UpdateBoxEvent()

    object BackEvent : UpdateBoxEvent()

    object ShowTokenEvent : UpdateBoxEvent()

    object ClosedEvent : UpdateBoxEvent()

    /**
     * UploadProgressReducer copies percent into Uploading unchanged, with no range check.
     */
    data class UploadProgressChanged(val percent: Int) : UpdateBoxEvent()

    object SuccessEvent : UpdateBoxEvent()

    object UnknownEvent : UpdateBoxEvent()

    data class UpdateError(val errorType: Int, val message: String?) : UpdateBoxEvent()
}
