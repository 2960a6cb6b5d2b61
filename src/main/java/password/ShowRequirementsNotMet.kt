/*
 * Event sent when continue is pressed before every password rule passes.
 */
package password

internal object ShowRequirementsNotMet: ParcelAction()
