package app.solvito

/**
 * The box-ID sheet's one-shot events, sent through SolviToViewModel's event channel.
 */
sealed class LocationSheetEvent
