package selecthandler

/**
 * The member sheet's one-shot events, sent through SelectHandlerViewModel's event channel.
 */
sealed class SelectHandlerNavigationEvent
