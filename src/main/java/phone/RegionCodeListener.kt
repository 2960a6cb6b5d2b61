package phone

import me.direct4.business.design.ui.phone.PhoneNumberInputView

/**
 * Listener for region code changes in PhoneNumberInputView.
 * Updates the phone input view with the selected region code.
 * 
 * @property phoneInput The PhoneNumberInputView to update when a region is selected
 */
class RegionCodeListener(private val phoneInput: PhoneNumberInputView) : Function1<String, Unit> {
	/**
     * Called when a region code is selected.
     * Updates the phone input view with the new region code.
     * 
     * @param selectedCountryCode The selected region code
     */
	override fun invoke(selectedCountryCode: String) {
		// The string is forwarded unchanged. As a Function1, this object can be passed wherever a
		// (String) -> Unit callback is expected.
		return phoneInput.setRegionCode(selectedCountryCode)
	}
}
