/*
 * Immutable snapshot of the first step of the parcel form, with three derived flags. Each flag is
 * recomputed on every read, so it always matches the snapshot it is read from, including any copy.
 */
package obvaZa.stepOne

import app.model.validate
import app.model.ServiceType
import me.direct4.data.main.model.response.InputValidationModel

data class ObvaZaStepOneState(
    val dropOff: Boolean,
    val deliveryContent: String,
    val parcelSender: String?,
    val recipientMsisdn: String,
    val phoneNumRegionCode: String?,
    val isRecipientMsisdnValid: Boolean,
    val companyType: ServiceType?,
    val inputValidationModel: InputValidationModel,
    val parcelDataProviderEnabled: Boolean,
    val loadingParcelInfo: Boolean
) {
    val isNotLogistCompany: Boolean
        get() = this.companyType !== ServiceType.LOGIST

    /**
     * True only when companyType is not B2C (a null companyType counts) and dropOff is false.
     */
    val canSkipSender: Boolean
        get() = this.companyType !== ServiceType.B2C && !this.dropOff

    val isReadyToSubmit: Boolean
        get() {
            // All four must hold: validate(deliveryContent) returns 0, the recipient number is
            // non-blank and marked valid, and no parcel lookup is running; a whitespace-only
            // number blocks submission.
            return this.inputValidationModel.validate(this.deliveryContent) == 0 && !this.recipientMsisdn.isBlank() && this.isRecipientMsisdnValid && !this.loadingParcelInfo
        }
}
