package me.direct4.business.dashboard.scan

import androidx.lifecycle.viewModelScope
import app.util.getSuccessValue
import app.hilt.base2.BaseReduxViewModel
import app.model.ScanContentAction
import app.repository.ScanRepository
import app.repository.UserCompaniesRepository
import result.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dashboard.deeplink.LaunchSetLoadingState
import dashboard.deeplink.MagicScanViewState
import dashboard.deeplink.NavigateToDeliveryDetails
import dashboard.deeplink.ScanAction
import dashboard.deeplink.ScanErrorStateAlt
import dashboard.deeplink.ScanErrorStateTrue
import dashboard.deeplink.ShowRequestError
import dashboard.deeplink.WantToCreateNewParcel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.direct4.data.main.model.response.ParcelScanContentEnvelope
import me.direct4.data.main.model.response.ScanContentDto

/**
 * The initial state reads the selected company's input validation model, so a company must already
 * be selected; a null value throws when the view model is created.
 */
@HiltViewModel
class MagicScanViewModel @Inject constructor(
    private val scanRepository: ScanRepository,
    userCompaniesRepository: UserCompaniesRepository
) : BaseReduxViewModel<MagicScanViewState, ScanAction>(
    MagicScanViewState(
        isLoading = false,
        retrySubmittingBarcode = false,
        companyInputValidationModel = userCompaniesRepository.getSelectedCompanyFlow().value!!
            .inputValidationModel
    )
) {

    /**
     * Handles the response of a scan request: reports an error, or depending on the
     * returned action opens parcel creation or the delivery details.
     */
    private suspend fun processScanResult(tracking: Result<ScanContentDto>) {
        // A failed request ends here. The error state is set before the error event is emitted.
        if (tracking is Result.ErrorResult) {
            setStateSuspend(ScanErrorStateTrue)
            eventFlow.emit(ShowRequestError(tracking))
            return
        }

        val trackingEn = tracking.getSuccessValue()

        // Only the first content item is used. An empty list, or a first item with no action,
        // counts as a failed scan and is reported with a null error.
        if (trackingEn == null || trackingEn.content.isEmpty() || trackingEn.content.first().action == null) {
            setStateSuspend(ScanErrorStateAlt)
            eventFlow.emit(ShowRequestError(null))
        } else {
            if (tracking is Result.Success) {
                // The cast throws if the first item is a ScanContentDto other than
                // ParcelScanContentEnvelope.
                val content =
                    tracking.value.content.first() as ParcelScanContentEnvelope

                when (content.action) {
                    ScanContentAction.ADD -> {
                        eventFlow.emit(
                            WantToCreateNewParcel(
                                barcode = content.originalRequest.barcode,
                                selectedCompany = content.originalRequest.selectedCompany
                            )
                        )
                    }
                    ScanContentAction.GET -> {
                        // A GET action requires the original request to carry a parcel; the
                        // non-null assertion throws otherwise.
                        val parcel = content.originalRequest.parcel!!
                        eventFlow.emit(NavigateToDeliveryDetails(parcel.deliveryDetails))
                    }
                }
            }
        }
    }

    /**
     * Every action except Reset runs in its own coroutine, so several scans can be in flight at
     * once. Manual entry and deeplinks both go through trackingNumberScanAction.
     */
    override fun reduce(action: ScanAction) {
        when (action) {
            is ScanAction.Reset -> launchSetState(viewModelScope, LaunchSetLoadingState)
            is ScanAction.ScannedCode -> viewModelScope.launch { barcodeScanAction(action.barcode) }
            is ScanAction.ManualEntry -> viewModelScope.launch { trackingNumberScanAction(action.input) }
            is ScanAction.CreateNewParcel -> viewModelScope.launch { onAction(action) }
            is ScanAction.DeeplinkTrackingNumber -> viewModelScope.launch {
                trackingNumberScanAction(action.trackingNumber)
            }
        }
    }
}
