/*
 * Both actions carry no data, so each is one shared object.
 */
package parcel

/**
 * Actions of the unassign sheet: Refresh is its Yes button, Retry the error dialog's Try again;
 * both send the unassign request.
 */
sealed class ParcelAction {
    object Refresh : ParcelAction()
    object Retry : ParcelAction()
}
