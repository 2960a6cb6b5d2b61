/*
 * Event object asking for the privacy policy, sent by PrivacyPolicyHandler.
 */
package password

internal object OpenPrivacyPolicy: ParcelAction()
