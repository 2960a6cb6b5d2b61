package app.delivery.grid

/**
 * A one-shot event of the site grid view model for its screen.
 */
sealed class ViewEvent
