/*
 * Routes the scan sheet's actions to work objects that run against this view model. A button click
 * and a scanned QR code each launch a coroutine that builds ActionCoroutine or
 * LocationLookupCoroutine with this view model and invokes it at once. Dismissing the error only
 * passes HideErrorDialog to launchSetState. The recipient MSISDN and the repository are public, so
 * code handed this view model can read them.
 */
package me.direct4.business.parcel.create.scan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.repository.LocationsRepository
import app.hilt.base.ScanBoxAction
import app.hilt.base.ScanBoxEffect
import app.hilt.base.ActionCoroutine
import app.hilt.base.HideErrorDialog
import app.hilt.base.LocationLookupCoroutine
import app.hilt.base.ScanBoxViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ScanBoxViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val locationsRepository: LocationsRepository,
) : BaseReduxViewModel<ScanBoxViewState, ScanBoxAction, ScanBoxEffect>(
    initialState = ScanBoxViewState(false, false)
) {
    /**
     * Read with !!, so creating this view model throws if the ARGS_RECIPIENT_MSISDN argument is
     * missing.
     */
    val recipientMsisdn: String = savedStateHandle
        .get<String>("ARGS_RECIPIENT_MSISDN")!!

    override fun reduce(action: ScanBoxAction) {
        when (action) {
            // The enter-code button: the sheet switches to typing the box ID.
            ScanBoxAction.ButtonClicked -> {
                viewModelScope.launch {
                    ActionCoroutine(this@ScanBoxViewModel)()
                }
            }

            // The scanned QR code is looked up as a box's site for this recipient.
            is ScanBoxAction.ScannedBox -> {
                viewModelScope.launch {
                    // Each scan starts a separate lookup, and earlier lookups are not cancelled.
                    LocationLookupCoroutine(this@ScanBoxViewModel, action.qrCode)()
                }
            }

            ScanBoxAction.ErrorDismissed -> launchSetState(viewModelScope, HideErrorDialog)
        }
    }
}
