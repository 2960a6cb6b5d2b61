/*
 * Two-state marker of a cancel flow: still pending or finished.
 */
package app.cancelconfirm

sealed class CancelOutcome {

    object Pending : CancelOutcome()

    object Finished : CancelOutcome()

}
