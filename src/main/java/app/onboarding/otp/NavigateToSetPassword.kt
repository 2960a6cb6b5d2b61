/*
 * Effect that asks the view to open password setup with a user token.
 */
package app.onboarding.otp

data class NavigateToSetPassword(
    val userToken: String
) : ViewEffect()
