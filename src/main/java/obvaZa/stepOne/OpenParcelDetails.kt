package obvaZa.stepOne

data class OpenParcelDetails(
    val deliveryTrackingNumber: String,
    val deliveryId: Int,
    val siteId: Int
) : ObvaZaAction() {
    // Fields are reported and hashed in deliveryId, deliveryTrackingNumber, siteId order
    override fun toString(): String =
        "OpenParcelDetails(deliveryId=$deliveryId, deliveryTrackingNumber=$deliveryTrackingNumber, siteId=$siteId)"

    /**
     * Uses the same three fields as the generated equals, so equal instances always hash alike
     */
    override fun hashCode(): Int =
        (deliveryId.hashCode() * 31 + deliveryTrackingNumber.hashCode()) * 31 + siteId.hashCode()
}
