/*
 * A closed set of input actions: three bare commands and three that carry data, namely a custom
 * URL, a phone number with its validity, and an IxvoLor.
 */
package onboarding.msisdn.flow

import app.ixvolor.IxvoLor

sealed class InputAction {

    object Submit : InputAction()
    object Refresh : InputAction()
    object Dismiss : InputAction()
    data class ChangedCustomUrl(val url: String) : InputAction()
    data class PhoneNumberValidAction(val phoneNumber: String, val isValid: Boolean) : InputAction()
    data class RemoteEnvironmentSelected(val ixvoLor: IxvoLor) : InputAction()

}
