/*
 * Sealed set of actions for assigning parcels; only ChangedCourier carries data, a company member
 * that may be null.
 */
package app.delivery.event

import me.direct4.data.main.model.response.CompanyMemberDto

sealed class AssignAction {
    object ClickCourier : AssignAction()
    object ClickSeeAll : AssignAction()
    data class ChangedCourier(val member: CompanyMemberDto?) : AssignAction()
    object ClickContinue : AssignAction()
    object ClickRetry : AssignAction()
}
