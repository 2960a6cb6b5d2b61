/*
 * Effect carrying a phone number; ShowPhoneCallCollector fills it in international format.
 */
package app.parcel.ui

data class ShowPhoneCall(val phoneNumber: String) : ParcelDetailsEffect()
