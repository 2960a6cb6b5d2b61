package app.delivery.event

import me.direct4.data.main.model.response.CompanyMemberDto

sealed class AssignAction {
    object Reset : AssignAction()
    object Confirm : AssignAction()
    /**
     * A null member clears the courier in SetCourierState.
     */
    data class ChangedCourier(val member: CompanyMemberDto?) : AssignAction()
    object Back : AssignAction()
    object Close : AssignAction()
}
