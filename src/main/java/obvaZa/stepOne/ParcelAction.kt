/*
 * Lists the user actions the parcel creation screen submits to its view model. It is a sealed
 * hierarchy, so a when over the actions can be exhaustive. Actions with data are plain classes
 * whose hand-written equals, hashCode and toString cover all their fields, so two actions with
 * equal values compare equal. Actions without data are singletons, compared by identity.
 */
package obvaZa.stepOne

import me.direct4.data.main.model.response.AvailabilityCountByModelItemDto
import me.direct4.data.main.model.response.BoxSizeType
import me.direct4.data.main.model.response.CompanyMemberDto
import me.direct4.data.main.model.response.LocationDto

sealed class ParcelAction {
    /**
     * confirmed tells whether leaving was already agreed to. OnActionFlow submits it as false when
     * going back from the first step.
     */
    class ExitAction(val confirmed: Boolean): ParcelAction() {
        override fun toString(): String {
            return "Exit(confirmed=" + confirmed + ')'
        }

        override fun equals(other: Any?): Boolean {
            return this === other || (other is ParcelAction.ExitAction && confirmed == other.confirmed)
        }

        override fun hashCode(): Int {
            // Yields 1 for true and 0 for false; equals compares only this flag, so equal actions
            // share a hash.
            return if (confirmed) 1 else 0
        }
    }

    object ContinueClicked : ParcelAction()

    class DropOffChangedAction(val dropOff: Boolean): ParcelAction() {
        override fun toString(): String {
            return "DropOffChanged(dropOff=" + dropOff + ')'
        }

        override fun equals(other: Any?): Boolean {
            return this === other ||
                    (other is ParcelAction.DropOffChangedAction) && dropOff == other.dropOff
        }

        override fun hashCode(): Int {
            return if (dropOff) 1 else 0
        }
    }

    class RecipientMsisdnChangedAction(
        val msisdn: String,
        val phoneRegionCode: String,
        val isValid: Boolean
    ) : ParcelAction() {
        override fun hashCode(): Int {
            // Combines the fields as (msisdn hash × 31 + region hash) × 31, plus 1 if valid. For
            // example, hashes 10 and 2 with isValid true give (310 + 2) × 31 + 1 = 9673. Large
            // values wrap on Int overflow.
            val hc = (msisdn.hashCode() * 31 + phoneRegionCode.hashCode()) * 31
            return hc + (if (isValid) 1 else 0)
        }

        override fun toString(): String {
            return "RecipientMsisdnChanged(msisdn=" + msisdn +
                    ", phoneRegionCode=" + phoneRegionCode +
                    ", isValid=" + isValid + ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecipientMsisdnChangedAction) return false
            // All three fields must match, so the same number with a different region code or
            // validity is a different action.
            return msisdn == other.msisdn &&
                    phoneRegionCode == other.phoneRegionCode &&
                    isValid == other.isValid
        }
    }

    class DeliveryContentChangedAction(val deliveryContent: String): ParcelAction() {
        override fun toString(): String {
            return "DeliveryContentChanged(deliveryContent=" + deliveryContent + ')'
        }

        override fun equals(other: Any?): Boolean {
            return this === other ||
                    (other is ParcelAction.DeliveryContentChangedAction)
                    && deliveryContent == other.deliveryContent
        }

        override fun hashCode(): Int {
            return deliveryContent.hashCode()
        }
    }

    class ParcelSenderChangedAction(val parcelSender: String): ParcelAction() {
        override fun toString(): String {
            return "ParcelSenderChanged(parcelSender=" + parcelSender + ')'
        }

        override fun equals(other: Any?): Boolean {
            return this === other ||
                    (other is ParcelAction.ParcelSenderChangedAction)
                            && parcelSender == other.parcelSender
        }

        override fun hashCode(): Int {
            return parcelSender.hashCode()
        }
    }

    /**
     * Carries no data. The request is built from the current view state, as in
     * createDeliveryCoroutine.
     */
    object CreateDelivery : ParcelAction()

    object BoxSizeClicked : ParcelAction()

    object SiteClicked : ParcelAction()

    object BoxModelClicked : ParcelAction()

    object ScanClicked : ParcelAction()

    object AssignMemberClicked : ParcelAction()

    /**
     * Equality and hashing delegate to LocationDto, so they are structural only as far as that
     * type's own equals is. The same holds for the box model and box size actions below.
     */
    class SelectedSiteAction(val site: LocationDto): ParcelAction() {
        override fun toString(): String {
            return "SelectedSite(site=" + site + ')'
        }

        override fun equals(other: Any?): Boolean {
            return this === other || (other is ParcelAction.SelectedSiteAction) && site == other.site
        }

        override fun hashCode(): Int {
            return site.hashCode()
        }
    }

    class SelectedBoxModelAction(val boxModel: AvailabilityCountByModelItemDto): ParcelAction() {
        override fun toString(): String {
            return "SelectedBoxModel(boxModel=" + boxModel + ')'
        }

        override fun equals(other: Any?): Boolean {
            return this === other ||
                    (other is ParcelAction.SelectedBoxModelAction) && boxModel == other.boxModel
        }

        override fun hashCode(): Int {
            return boxModel.hashCode()
        }
    }

    class SelectedBoxSizeAction(val boxSize: BoxSizeType): ParcelAction() {
        override fun toString(): String {
            return "SelectedBoxSize(boxSize=" + boxSize + ')'
        }

        override fun equals(other: Any?): Boolean {
            return this === other ||
                    (other is ParcelAction.SelectedBoxSizeAction) && boxSize == other.boxSize
        }

        override fun hashCode(): Int {
            return boxSize.hashCode()
        }
    }

    /**
     * member may be null. hashCode then gives 0, and equals matches another action whose member is
     * also null.
     */
    class MemberChangedAction(val member: CompanyMemberDto?): ParcelAction() {
        override fun toString(): String {
            return "ChangedAssange(member=" + member + ')'
        }

        override fun equals(other: Any?): Boolean {
            return this === other ||
                    (other is ParcelAction.MemberChangedAction) && member == other.member
        }

        override fun hashCode(): Int {
            return member?.hashCode() ?: 0
        }
    }

    /**
     * Objects without fields compare by identity; every use shares the single instance.
     */
    object BackPressed : ParcelAction()

    object RetryClicked: ParcelAction()
}
