/*
 * Works as a state function that replaces only phoneNumber and isValid in a copy of the state.
 */
package onboarding.msisdn.flow

class PhoneStateReducer(
    private val phoneNumber: String,
    private val isValid: Boolean,
) : (MsisdnInputViewState) -> MsisdnInputViewState {

    override fun invoke(state: MsisdnInputViewState) =
        state.copy(phoneNumber = phoneNumber, isValid = isValid)
}
