/*
 * Event sent when continue is pressed with a valid password but agreed unset.
 */
package password

internal object ShowTermsNotAgreed: ParcelAction()
