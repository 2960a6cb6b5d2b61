/*
 * Names the three modes of the assign screen; a new entry put before ARRANGE_PICKUP would shift
 * which entry isCourierAssign treats as third.
 */
package me.direct4.business.parcel.assign

/**
 * What the assign screen does, fixed when its view model builds the initial state; the title and
 * the tracked screen follow it. The order matters: AssignParcelViewState.isCourierAssign is true
 * for the third entry, a pick-up arranged for a delivery that waits for its customer.
 */
enum class AssignType {
    ASSIGN_PARCEL,
    REASSIGN_PARCEL,
    ARRANGE_PICKUP,
}
