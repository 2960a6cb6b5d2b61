package app.parcel.delete

/**
 * Actions of the delete sheet: its Yes button and the error dialog's Try again; both send the
 * delete request.
 */
sealed class DeleteParcelAction {
    object DeleteRequested : DeleteParcelAction()
    object TryAgain : DeleteParcelAction()
}
