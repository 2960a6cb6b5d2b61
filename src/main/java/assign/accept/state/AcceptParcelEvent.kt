package assign.accept.state

/**
 * One-shot events of the accept sheet, sent through its view model's event channel.
 */
sealed class AcceptParcelEvent
