/*
 * Event reporting a saved email change with its old and new addresses.
 */
package app.profile.email

class ChangeEmail(
    val originalEmail: String,
    val newEmail: String
) : EmailAction()
