/*
 * Five singleton delivery failure reasons, each with a readable label. The sealed base lets a
 * when-expression cover every reason without an else branch.
 */
package app.ui.options

sealed class DeliveryFailReason(val label: String) {
    object BoxNotWorking : DeliveryFailReason("Box Not Working")
    object ParcelTooBig : DeliveryFailReason("Parcel Too Big")
    object PickUpInPerson : DeliveryFailReason("Pick Up In Person")
    object TryLater : DeliveryFailReason("Try Later")
    object CustomerCanceled : DeliveryFailReason("Customer Canceled")
}
