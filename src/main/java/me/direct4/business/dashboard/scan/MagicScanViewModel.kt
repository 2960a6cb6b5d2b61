/*
 * Turns scanned barcodes, typed tracking numbers and deeplinked tracking numbers into scan
 * requests, and turns each scan response into view state and one-off events. reduce handles every
 * input by launching a helper on viewModelScope, so actions do not block each other.
 * handleScanContentResult handles the response. An error result, an empty result or a first
 * content without an action each set an error state and emit ShowRequestError. Otherwise the
 * action of the first content decides between creating a parcel and opening the delivery details.
 */
package me.direct4.business.dashboard.scan

import androidx.lifecycle.viewModelScope
import app.util.getSuccessValue
import app.hilt.base2.BaseReduxViewModel
import app.model.ScanAction as ScanContentAction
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
import dashboard.deeplink.ScanEvent
import dashboard.deeplink.barcodeScanAction
import dashboard.deeplink.onActionCoroutine
import dashboard.deeplink.trackingNumberScanAction
import dashboard.deeplink.ShowRequestError
import dashboard.deeplink.WantToCreateNewParcel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.direct4.data.main.model.response.ParcelScanContentEnvelope
import me.direct4.data.main.model.response.ScanContentDto

/**
 * The initial state reads the selected company's input validation model, so a company must already
 * be selected when this view model is created; the non-null assertion throws otherwise.
 */
@HiltViewModel
class MagicScanViewModel @Inject constructor(
    val scanRepository: ScanRepository,
    userCompaniesRepository: UserCompaniesRepository
) : BaseReduxViewModel<MagicScanViewState, ScanAction, ScanEvent>(
    MagicScanViewState(
        processing = false,
        errorDialogVisible = false,
        inputValidationModel = userCompaniesRepository.getSelectedCompanyFlow().value!!
            .inputValidationModel
    )
) {

    /**
     * Handles the response of a scan request: reports an error, or depending on the
     * returned action opens parcel creation or the delivery details.
     */
    suspend fun handleScanContentResult(tracking: Result<ScanContentDto>) {
        // A failed request is set as an error state before the error event is emitted, and nothing
        // further is done.
        if (tracking is Result.ErrorResult) {
            setStateSuspend(ScanErrorStateTrue)
            eventChannel.emit(ShowRequestError(tracking))
            return
        }

        // The success value is read as a nullable ScanContentDto so that a missing body takes the
        // error branch below.
        val trackingEn = getSuccessValue(tracking) as ScanContentDto?

        if (trackingEn == null || trackingEn.scanContents.isEmpty() || trackingEn.scanContents.first().scanAction == null) {
            // A missing body, no scan contents or a first content without an action are all
            // reported with the alternate error state and a null error.
            setStateSuspend(ScanErrorStateAlt)
            eventChannel.emit(ShowRequestError(null))
        } else {
            // Only the first scan content is used, and it must be a ParcelScanContentEnvelope for
            // the cast to succeed.
            if (tracking is Result.Success) {
                val content =
                    tracking.value.scanContents.first() as ParcelScanContentEnvelope

                when (content.scanAction!!) {
                    // ADD hands the scanned tracking number and parcel info to the parcel creation
                    // flow.
                    ScanContentAction.ADD -> {
                        eventChannel.emit(
                            WantToCreateNewParcel(
                                trackingNumber = content.scanContent.trackingNumber,
                                parcelInfo = content.scanContent.parcelInfo
                            )
                        )
                    }
                    ScanContentAction.GET -> {
                        // A GET action requires the scanned content to carry a delivery; the
                        // non-null assertion throws otherwise.
                        val parcel = content.scanContent.delivery!!
                        eventChannel.emit(NavigateToDeliveryDetails(parcel.deliveryDetails))
                    }
                }
            }
        }
    }

    /**
     * ManualEntry and DeeplinkTrackingNumber both go through trackingNumberScanAction, so a
     * deeplinked number is handled like a typed one.
     */
    override fun reduce(action: ScanAction) {
        when (action) {
            is ScanAction.Reset -> launchSetState(viewModelScope, LaunchSetLoadingState)
            is ScanAction.ScannedCode -> viewModelScope.launch { barcodeScanAction(action.barcode) }
            is ScanAction.ManualEntry -> viewModelScope.launch { trackingNumberScanAction(action.input) }
            is ScanAction.CreateNewParcel -> viewModelScope.launch { onActionCoroutine(action) }
            is ScanAction.DeeplinkTrackingNumber -> viewModelScope.launch {
                trackingNumberScanAction(action.trackingNumber)
            }
        }
    }
}
