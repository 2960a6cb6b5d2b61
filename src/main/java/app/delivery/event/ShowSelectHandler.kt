/*
 * A delivery event that asks for handler selection, carrying a nullable assignee id.
 */
package app.delivery.event

data class ShowSelectHandler(val assigneeId: Int?): DeliveryEvent()
