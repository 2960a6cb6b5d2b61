/*
 * Acts as a state reducer that advances from step one to step two. If step one is not ready, the
 * state is returned unchanged and at most one event coroutine is launched, chosen by the first
 * failing check: blank content, then the validation code, then the recipient phone. If it is
 * ready, the region code is saved and step two's state is built. The assignee is filled from the
 * user's own settings when the company cannot manage members, and the step number is incremented.
 */
package obvaZa.stepOne

import androidx.lifecycle.viewModelScope
import app.model.validate
import app.data.local.GetUserLastNameLambda
import app.data.local.UserFirstNameFlowFetch
import app.data.local.setLastPhoneNumRegionCodeUsed
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

class SetStateHandler(private val viewModel: ObvaZaViewModel) : (ObvaZaViewState) -> ObvaZaViewState {
    override fun invoke(it: ObvaZaViewState): ObvaZaViewState {
        var state = it
        if (!state.stepOne.isReadyToSubmit) {
            val validationErrors =
                state.stepOne.inputValidationModel.validate(state.stepOne.deliveryContent)
            when {
                state.stepOne.deliveryContent.isNullOrBlank() -> {
                    viewModel.viewModelScope.launch { ContinueToStepTwoCoroutine(viewModel)(this) }
                }

                validationErrors != 0 -> {
                    viewModel.viewModelScope.launch { viewModel.continueToStepTwoSecond(validationErrors) }
                }

                state.stepOne.recipientMsisdn.isBlank() || !state.stepOne.isRecipientMsisdnValid -> {
                    viewModel.viewModelScope.launch { viewModel.continueToStepTwoThird() }
                }
            }
        } else {
            runBlocking { state.stepOne.phoneNumRegionCode?.let { viewModel.localSettings.setLastPhoneNumRegionCodeUsed(it) } }
            // A changed recipient starts step two from a fresh state, discarding earlier step two
            // input; an unchanged one keeps it and only refreshes dropOff.
            var newState = if (state.stepOne.recipientMsisdn != state.stepTwo.recipientMsisdn) {
                ObvaZaStepTwoState().copy(
                    dropOff = state.stepOne.dropOff,
                    recipientMsisdn = state.stepOne.recipientMsisdn,
                )
            } else {
                state.stepTwo.copy(
                    dropOff = state.stepOne.dropOff
                )
            }
            val canAssign = state.userCompanyManageMembers
            // Users who cannot assign members become the assignee themselves
            if (!canAssign) {
                // Null name parts are dropped before joining, so a missing last name yields just
                // the first name with no trailing space.
                val assigneeName = listOf(
                    runBlocking { UserFirstNameFlowFetch(viewModel.localSettings)() },
                    runBlocking { GetUserLastNameLambda(viewModel.localSettings)(this) },
                ).filterNotNull().joinToString(" ")
                newState = newState.copy(
                    assigneeFullName = assigneeName,
                    assigneeMsisdn = viewModel.localSettings.userMsisdn(),
                )
            }
            state = state.copy(
                stepNum = state.stepNum + 1,
                stepTwo = newState.copy(
                    canAssign = canAssign,
                )
            )
        }
        // In the not-ready branch this is the unmodified input state.
        return state
    }
}
