/*
 * Carries three nullable courier fields, compared field by field through data class equality.
 */
package app.delivery.event

data class CourierDto(val courierId: Int?, val courierMSISDN: String?, val courierDisplayName: String?)
