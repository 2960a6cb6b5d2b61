/*
 * Copies the selected company, which may be null, into the view state on each selectedCompanyFlow
 * emission.
 */
package me.direct4.business.parcel.deliver

import data.company.UserCompany
import parcel.deliver.state.DeliverParcelViewState

object UpdateDeviceInfoState : (DeliverParcelViewState, UserCompany?) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState, company: UserCompany?): DeliverParcelViewState {
        return state.copy(company = company)
    }
}
