/*
 * Closed set of events for the delivery flow, handled by reducers and the view model. Events
 * without data are singleton objects and events with data are data classes. Because the class is
 * sealed, a when over DeliverAction used as an expression must cover every subtype, so adding one
 * forces each such when to handle it. Each data subtype overrides toString to print a shorter
 * label than its class name, while equality still compares the properties; for example,
 * BluetoothStateParcelAction(true) prints BluetoothStateChanged(isEnabled=true).
 */
package parcel.deliver.state

sealed class DeliverAction {

    object RetryLoadAction : DeliverAction()

    object ShowPermissionAction : DeliverAction()

    object LocationChangedAction : DeliverAction()

    /**
     * isEnabled reports the new on or off state of the device's location service.
     */
    data class LocationServiceStateParcelAction(val isEnabled: Boolean) : DeliverAction() {
        override fun toString() = "LocationServiceStateChanged(isEnabled=$isEnabled)"
    }

    data class BluetoothStateParcelAction(val isEnabled: Boolean) : DeliverAction() {
        override fun toString() = "BluetoothStateChanged(isEnabled=$isEnabled)"
    }

    object SelectSiteAction : DeliverAction()

    object ShowInstructionsAction : DeliverAction()

    object ShowHelpAction : DeliverAction()

    object ScanCodeAction : DeliverAction()

    object SiteScannedAction : DeliverAction()

    object ShowTokenAction : DeliverAction()

    object PlaybackTokenAction : DeliverAction()

    object ConfirmTokenAction : DeliverAction()

    object RetryAction : DeliverAction()

    object ConfirmParcelInsideAction : DeliverAction()

    object ShowFailedReasonAction : DeliverAction()

    /**
     * FailedReasonReducer copies this reason into state.deliverFailedReason.
     */
    data class ChangeFailedReasonAction(val reason: DeliverFailedReason) : DeliverAction() {
        override fun toString() = "ChangeFailedReason(reason=$reason)"
    }

    object TakeProofPhotoAction : DeliverAction()

    object CloseDoorAction : DeliverAction()

    /**
     * showedInstructions defaults to false, and ShowOpenSpaceInstructionsAction submits it as
     * true. Two instances are equal only when this flag matches.
     */
    data class OpenSpaceAction(val showedInstructions: Boolean = false) : DeliverAction() {
        override fun toString() = "OpenSpace(showedInstructions=$showedInstructions)"
    }

    object RetryOpenSpaceAction : DeliverAction()

    object ConfirmHandoverAction : DeliverAction()

    object ScanConfirmCodeAction : DeliverAction()

    object ShowConfirmCodeAction : DeliverAction()

    /**
     * The code appears as given in toString, so logging this action writes it out.
     */
    data class CompleteDeliveryWithCodeAction(val code: String) : DeliverAction() {
        override fun toString() = "CompleteDeliveryWithCode(code=$code)"
    }

    data class CompleteDeliveryWithQRAction(val qrCode: String) : DeliverAction() {
        override fun toString() = "CompleteDeliveryWithQR(qrCode=$qrCode)"
    }

    object ShowTimeoutAction : DeliverAction()

    object ContinueAction : DeliverAction()

    /**
     * biggerBox is passed through unchanged for whichever handler reacts to the request.
     */
    data class RequestAnotherBoxAction(val biggerBox: Boolean) : DeliverAction() {
        override fun toString() = "RequestAnotherBox(biggerBox=$biggerBox)"
    }

    object ConfirmNoBoxAction : DeliverAction()

    /**
     * Carries the chosen AltLocationType. The manual name and address arrive separately through
     * SyneRexNameAction and SyneRexAddressAction.
     */
    data class SelectSyneRexAction(val altLocation: AltLocationType) : DeliverAction() {
        override fun toString() = "SelectSyneRex(altLocation=$altLocation)"
    }

    object ShowSyneRexAction : DeliverAction()

    /**
     * AlternativeNameReducer stores this name as altLocationManualName.
     */
    data class SyneRexNameAction(val name: String) : DeliverAction() {
        override fun toString() = "SyneRexNameChanged(name=$name)"
    }

    /**
     * AlternativeAddressReducer stores this address as altLocationManualAddress.
     */
    data class SyneRexAddressAction(val address: String) : DeliverAction() {
        override fun toString() = "SyneRexAddressChanged(address=$address)"
    }

    object ConfirmLocationAction : DeliverAction()

    object DismissDialogAction : DeliverAction()

    object DismissErrorAction : DeliverAction()

    object NavigateBackAction : DeliverAction()

    object LoadBoxes : DeliverAction()

    object CannotDeliver : DeliverAction()

    object ReportProblem : DeliverAction()

    object DeletePhoto : DeliverAction()

    object NoPermission : DeliverAction()

    object RetryAfterError : DeliverAction()

    object CloseError : DeliverAction()

    object StartBluetooth : DeliverAction()
}
