/*
 * Handles an exit request: an unconfirmed exit after the user entered step-one data sends
 * ShowDiscardConfirmationDialog for the current screen; otherwise SubmitSuccessEvent is sent.
 */
package obvaZa.stepOne

import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

// Coroutine body launched from ObvaZaViewModel.onAction
class OnActionTwoInnerCoroutine(
    private val action: ParcelAction,
    private val state: ObvaZaViewState,
    private val viewModel: ObvaZaViewModel
) {
    suspend operator fun invoke() {
        // Throws ClassCastException for any action but ExitAction; a confirmed exit skips the data
        // check.
        if (!(this.action as ParcelAction.ExitAction).confirmed) {
            val stepOneState: ObvaZaStepOneState = this.state.stepOne
            // A null or blank sender counts as empty, and a typed recipient number counts only if
            // marked valid, so an invalid number alone sends no dialog.
            val sender = stepOneState.parcelSender
            // Ask before discarding anything the user has already entered
            if (!stepOneState.deliveryContent.isBlank() ||
                (sender != null && !sender.isBlank()) ||
                (!stepOneState.recipientMsisdn.isBlank() && stepOneState.isRecipientMsisdnValid)
            ) {
                viewModel.events.send(
                    ShowDiscardConfirmationDialog(
                        this.viewModel.stateFlow
                            .value.currentScreen
                    )
                )
                // Without this return, SubmitSuccessEvent would follow the dialog event.
                return
            }
        }
        viewModel.events.send(
            SubmitSuccessEvent
        )
    }
}
