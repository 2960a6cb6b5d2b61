/*
 * Builds a reducer that copies the previous state with the event's code and complete flag, leaving
 * msisdn and processing unchanged.
 */
package app.onboarding.otp

fun SetVerificationCodeState(
    event: OtpViewEvent
): Function1<OtpViewState, OtpViewState> = object : Function1<OtpViewState, OtpViewState> {
    override fun invoke(previousState: OtpViewState): OtpViewState {
        // The cast runs when the reducer is invoked, not when it is built, so passing CodeCleared
        // throws ClassCastException at that point.
        with(
            event as OtpViewEvent.ChangedVerificationCode
        ) {
            return previousState.copy(
                code = this.code,
                isCodeComplete = this.complete
            )
        }
    }
}
