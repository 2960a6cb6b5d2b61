/*
 * User inputs on the email edit screen: typed email, typed password, submit and discard.
 */
package app.profile.email

sealed class ProfileEditAction {

    data class ChangedEmail(val newEmail: String) : ProfileEditAction()

    data class ChangedPassword(val newPassword: String) : ProfileEditAction()

    object Submit : ProfileEditAction()

    object Discard : ProfileEditAction()
}
