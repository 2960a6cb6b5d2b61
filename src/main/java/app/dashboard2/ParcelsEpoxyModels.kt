/*
 * Builds the parcel list's Epoxy models from a single view state: one item per parcel, then an
 * optional loading footer, an optional load-more error footer and an optional empty-state item.
 * Each model gets callback objects that hold the fragment and route clicks into its view model.
 * The state is fixed at construction, so a new instance is needed for each state change before the
 * list can show new data.
 */
package app.dashboard2

import app.model2.DashboardDestinations
import com.airbnb.epoxy.EpoxyController
import app.util.bindError
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.common.ui.epoxy.LoadMoreErrorEpoxyHolder_
import me.direct4.business.common.ui.epoxy.LoadingEpoxyHolder_
import me.direct4.business.common.ui.parcel.ParcelItemEpoxyHolder_
import me.direct4.business.dashboard.parcels.DashboardParcelsFragment
import result.Result

class ParcelsEpoxyModels(
    private val fragment: DashboardParcelsFragment,
    private val viewState: DashboardParcelsViewState
) : (EpoxyController) -> Unit {

    override fun invoke(epoxyController: EpoxyController) {
        for (companyDeliveryDto in viewState.parcels) {
            // Reads the current permissions value once per parcel at build time, so later
            // permission changes appear only after the models are rebuilt.
            val permissionAuthority = fragment.userCompaniesRepository.permissionsFlow().value
            val parcelItemEpoxyHolder = ParcelItemEpoxyHolder_()
            DashboardDestinations.bindParcel(
                parcelItemEpoxyHolder,
                companyDeliveryDto,
                permissionAuthority,
                fragment.userRepository.getLocalUserId()
            )
            parcelItemEpoxyHolder.onClickListener(SelectParcelLambda(fragment, companyDeliveryDto))
                .onActionBtnClickListener(ParcelPrimaryActionLambda(fragment, companyDeliveryDto))
                .onMoreClickListener(OpenParcelLambda(fragment, companyDeliveryDto))
                .addTo(epoxyController)
        }
        if (viewState.isLoadingMore) {
            LoadingEpoxyHolder_().id("Loading page")
                .onLoadMoreListener(OpenSortLambda(fragment))
                .addTo(epoxyController)
        }
        if (viewState.isLoadMoreError) {
            LoadMoreErrorEpoxyHolder_().id("Loading error page")
                .onTryAgainClickListener(ReloadLambda(fragment))
                .addTo(epoxyController)
        }
        if (viewState.emptyState != null) {
            // Expands the app bar, with animation, whenever an empty-state item is built.
            fragment.binding.appBarLayout.setExpanded(true, true)
            val errorItemEpoxyHolder = ErrorItemEpoxyHolder_()
            // The enum name goes in as the string argument, next to the error type itself.
            errorItemEpoxyHolder.bindError(
                fragment.requireContext(),
                viewState.emptyState.name,
                viewState.emptyState,
                viewState.lastResult as? Result.ErrorResult
            )
            errorItemEpoxyHolder.onPrimaryClickListener(ErrorActionLambda(fragment, viewState))
                .onSecondaryClickListener(DismissLambda(fragment))
                .addTo(epoxyController)
        }
    }
}
