/*
 * Event object sent on the event channel by TermsHandler.
 */
package password

internal object OpenTermsAndConditions: ParcelAction()
