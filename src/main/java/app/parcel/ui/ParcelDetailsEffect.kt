package app.parcel.ui

/**
 * The details screen's one-shot effects, sent through ParcelDetailsViewModel's event channel.
 */
sealed class ParcelDetailsEffect
