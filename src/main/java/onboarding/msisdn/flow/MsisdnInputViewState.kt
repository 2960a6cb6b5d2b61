/*
 * Holds the phone input screen's immutable state. Changes are made by copying, as
 * PhoneStateReducer and remoteEnvironmentCoroutine do.
 */
package onboarding.msisdn.flow

import app.ixvolor.IxvoLor

data class MsisdnInputViewState(
    val phoneNumber: String,
    val isValid: Boolean,
    val selectedEnvironment: IxvoLor,
    val allEnvironments: List<IxvoLor>,
    val showTestAccountPicker: Boolean,
    val showEnvironmentPicker: Boolean,
    val isLoading: Boolean,
)
