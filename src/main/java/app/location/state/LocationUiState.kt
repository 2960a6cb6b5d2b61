package app.location.state

/**
 * The locations sheet's one-shot events, sent through LocationsViewModel's event channel.
 */
sealed class LocationUiState
