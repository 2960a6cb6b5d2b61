/*
 * Declares the profile view model's one-off events; the only one reports a finished logout.
 */
package app.profile

/**
 * One-off signals from the profile view model to its screen.
 */
sealed class UserProfileEvent {
    object LoggedOut : UserProfileEvent()
}
