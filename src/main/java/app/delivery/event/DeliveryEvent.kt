package app.delivery.event

/**
 * One-shot events of the assign screen, sent through its view model's event channel.
 */
sealed class DeliveryEvent
