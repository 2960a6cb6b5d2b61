/*
 * Looks up a scanned tracking code and prefills step one's sender and recipient phone from the
 * returned parcel. A loading flag is raised for the duration of the repository call. An ADD scan
 * with parcel info prefills the fields, a GET scan sends NoParcelError, and every other outcome
 * sends a request error event.
 */
package obvaZa.stepOne

import app.model.ScanAction
import app.util.getSuccessValue
import result.Result
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel
import me.direct4.data.main.model.response.ParcelInfo
import me.direct4.data.main.model.response.ParcelScanContent
import me.direct4.data.main.model.response.ScanContentDto
import java.util.Locale

suspend fun ObvaZaViewModel.prefillParcelData(scanCode: String) {
    setStateSuspend { copy(stepOne = stepOne.copy(loadingParcelInfo = true)) }
    val response = scanRepository.getDeliveryForTrackingNumber(scanCode)
    setStateSuspend { copy(stepOne = stepOne.copy(loadingParcelInfo = false)) }
    // Only the first scan content is considered, and any non-success or differently typed response
    // yields null here.
    val scanSource = (getSuccessValue(response) as? ScanContentDto)?.scanContents?.firstOrNull()
    val parcelInfo = (scanSource?.scanContent as? ParcelScanContent)?.parcelInfo

    if (response is Result.Success && scanSource?.scanAction == ScanAction.ADD && parcelInfo != null) {
        setStateSuspend { copy(stepOne = stepOne.copy(parcelSender = parcelInfo.sender.name)) }
        prefillPhone(parcelInfo)
    } else if (response is Result.Success && scanSource?.scanAction == ScanAction.GET) {
        events.send(NoParcelError)
    } else {
        // A success that matched neither branch, for example ADD with null parcel info, is
        // reported as Generic(null) because it is not an ErrorResult.
        events.send(ShowParcelInfoRequestError(response as? Result.ErrorResult ?: Result.ErrorResult.Generic(null)))
    }
}

private suspend fun ObvaZaViewModel.prefillPhone(parcelInfo: ParcelInfo) {
    // Without a receiver phone nothing is prefilled.
    val phoneNumberE164 = parcelInfo.receiver.phone ?: return
    try {
        // The device locale's country is passed as the default region for parsing.
        val phoneNumber = phoneNumberUtil.parse(phoneNumberE164, Locale.getDefault().country)
        val phoneNumberE164Country = phoneNumberUtil.getRegionCodeForNumber(phoneNumber)
        // The validity flag stored here is what SetStateHandler later checks before letting step
        // one continue.
        setStateSuspend {
            copy(
                stepOne = stepOne.copy(
                    recipientMsisdn = parcelInfo.receiver.phone!!,
                    phoneNumRegionCode = phoneNumberE164Country,
                    isRecipientMsisdnValid = phoneNumberUtil.isValidNumber(phoneNumber),
                )
            )
        }
    } catch (ignored: Exception) {
        // An unparseable number leaves the recipient fields unchanged
    }
}
