/*
 * A delivery event that carries no data, shared as one singleton instance.
 */
package app.delivery.event

object Empty: DeliveryEvent()
