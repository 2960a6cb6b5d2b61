package parcel.deliver.state

import me.direct4.business.parcel.deliver.DeliverParcelViewModel

internal suspend fun DeliverParcelViewModel.onAction() {
    userCompaniesRepository.getSelectedCompany().let { company ->
        // bit 0x8 of the company's feature flags decides the next step
        if (company.companyFeatures.and(8L) > 0L) {
            onFeatureEnabled()
        } else {
            submitAction(DeliverAction.ShowFailedReasonAction)
        }
    }
}
