/*
 * Reasons a delivery can fail, each mapped to a string resource.
 */
package parcel.deliver.state

import me.direct4.business.R

enum class DeliverFailedReason {
    BOX_NOT_WORKING,
    PARCEL_TOO_BIG,
    PICK_UP_IN_PERSON,
    TRY_LATER,
    CUSTOMER_CANCELED,
    ;

    /**
     * The resource is resolved on every read. Because the when has no else branch, adding a
     * constant without a mapping fails to compile.
     */
    val messageResId: Int get() =
        when (this) {
            BOX_NOT_WORKING -> R.string.deliver_failed_reason_box_not_working
            PARCEL_TOO_BIG -> R.string.deliver_failed_reason_parcel_too_big
            PICK_UP_IN_PERSON -> R.string.deliver_failed_reason_pick_up_in_person
            TRY_LATER -> R.string.deliver_failed_reason_try_later
            CUSTOMER_CANCELED -> R.string.deliver_failed_reason_customer_canceled
        }
}
