/*
 * Resolves a scanned QR code to a site. It first marks the state as processing, then calls
 * getSiteForQrCode with the code and recipientMsisdn. On success it emits SetLocationResult, and
 * on any other result it emits ShowRequestError. Finally it clears processing and sets
 * errorDialogVisible when the lookup failed, so scanning stays paused until the dialog is
 * dismissed.
 */
package app.hilt.base

import me.direct4.business.parcel.create.scan.ScanBoxViewModel
import result.Result

class LocationLookupCoroutine(
    private val viewModel: ScanBoxViewModel,
    private val qrCode: String
) {
    suspend operator fun invoke() {
        viewModel.setStateSuspend {
            ScanBoxViewState(
                processing = true,
                errorDialogVisible = errorDialogVisible
            )
        }

        val result = viewModel.locationsRepository.getSiteForQrCode(qrCode, viewModel.recipientMsisdn)
        if (result is Result.Success) {
            viewModel.effects.emit(SetLocationResult(result.data))
        } else {
            viewModel.effects.emit(ShowRequestError(result as Result.ErrorResult))
        }

        viewModel.setStateSuspend {
            ScanBoxViewState(
                processing = false,
                errorDialogVisible = result !is Result.Success
            )
        }
    }
}
