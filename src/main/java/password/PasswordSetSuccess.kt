/*
 * Event sent by ContinueClickHandler once completeRegistration returns Success.
 */
package password

internal object PasswordSetSuccess: ParcelAction()
