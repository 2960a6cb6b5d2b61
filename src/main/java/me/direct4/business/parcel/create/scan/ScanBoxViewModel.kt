package me.direct4.business.parcel.create.scan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.repository.LocationError
import app.repository.LocationsRepository
import app.hilt.base.ScanBoxAction
import app.scanbox.ScanBoxEvent
import app.hilt.base.ScanBoxViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class ScanBoxViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val locationsRepository: LocationsRepository,
) : BaseReduxViewModel<ScanBoxViewState, ScanBoxEvent, ScanBoxAction>(
    initialState = ScanBoxViewState(false, false)
) {
    /**
     * The argument must be present or construction throws. An empty or blank value is allowed and
     * means no saved recipient.
     */
    private val recipientMsisdn: String = savedStateHandle
        .get<String>("ARGS_RECIPIENT_MSISDN")!!

    override fun reduce(action: ScanBoxAction) {
        when (action) {
            ScanBoxAction.Cancel -> {
                viewModelScope.launch {
                    sendEvent(ScanBoxEvent.NavigateBack)
                }
            }

            is ScanBoxAction.ScannedBox -> {
                viewModelScope.launch {

                    locationsRepository.getLocationByTerminalId(terminalId = action.qrCode).fold(
                        ifLeft = { e ->
                            when (e) {
                                // These errors are kept in view state rather than sent as one-shot
                                // events, so the dialog stays up until ErrorDismissed hides it.
                                LocationError.EntityUnClaimed,
                                is LocationError.Unknown -> launchSetState(ScanBoxViewState::showErrorDialog)

                                LocationError.NotFound -> {
                                    sendEvent(ScanBoxEvent.ShowNotFoundError)
                                }
                            }
                        },
                        ifRight = { which ->
                            when (which) {
                                // A successful result without a location is treated the same as
                                // NotFound.
                                null -> {
                                    sendEvent(ScanBoxEvent.ShowNotFoundError)
                                }
                                else -> {
                                    // isRecipientSaved is true only when the MSISDN has a
                                    // non-whitespace character, so "" and "   " both give false.
                                    sendEvent(
                                        ScanBoxEvent.GoToRecipientDetails(
                                            result = which,
                                            isRecipientSaved = recipientMsisdn.isNotBlank(),
                                        )
                                    )
                                }
                            }
                        }
                    )
                }
            }

            ScanBoxAction.ErrorDismissed -> viewModelScope.launchSetState(ScanBoxViewState::hideErrorDialog)
        }
    }
}
