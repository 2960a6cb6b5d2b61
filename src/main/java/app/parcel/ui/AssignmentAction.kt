/*
 * Lists the four ways a delivery can be assigned between couriers.
 */
package app.parcel.ui

enum class AssignmentAction {
    AssignToAnotherCourier, ReassignToAnotherCourier, AcceptAssignment, UnassignFromMyself
}
