package syverel

/**
 * One-shot events of the reservation time screen, sent through its view model's event channel.
 */
sealed class SyveRelEffect
