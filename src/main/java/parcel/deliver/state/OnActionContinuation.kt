package parcel.deliver.state

import me.direct4.business.parcel.deliver.DeliverParcelViewModel

internal suspend fun DeliverParcelViewModel.onAction() {
    userCompaniesRepository.getSelectedCompany().let { company ->
        // bit 0x8 of the company's feature flags decides the next step: an alternative location
        // at once, or the reasons first
        if (company.companyFeatures.and(8L) > 0L) {
            submitAction(DeliverAction.ShowSyneRexAction)
        } else {
            submitAction(DeliverAction.ShowFailedReasonAction)
        }
    }
}
