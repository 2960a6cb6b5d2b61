package app.parcel.delete

/**
 * One-shot events of the delete sheet, sent through its view model's event channel.
 */
sealed class DeleteAction
