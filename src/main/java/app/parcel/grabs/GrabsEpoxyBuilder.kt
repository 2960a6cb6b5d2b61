package app.parcel.grabs

import com.airbnb.epoxy.EpoxyController
import erroritems.bindError
import app.ui.actions.ErrorType
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.common.ui.parcel.ParcelItemEpoxyHolder_
import me.direct4.business.parcel.grabs.UpForGrabsFragment
import me.direct4.business.parcel.grabs.UpForGrabsViewModel
import parcelitems.bindDelivery
import result.Result.ErrorResult

/**
 * Adds one row per delivery, then at most one error row, so the error item always follows the
 * list.
 */
class GrabsEpoxyBuilder(
    private val state: UpForGrabsViewState,
    private val fragment: UpForGrabsFragment,
    private val checkedStates: Map<Int, Boolean>,
) : (EpoxyController) -> Unit {

    override fun invoke(eController: EpoxyController) {
        // add deliveries to the controller
        state.deliveries.forEach { delivery ->
            val company = fragment.userCompaniesRepository.companyState().b()
            ParcelItemEpoxyHolder_()
                .apply { bindDelivery(delivery, company) }
                .showCheckBoxAction(state.inMultiSelectMode)
                .checked(checkedStates[delivery.deliveryID] ?: false)
                .onClickListener(ShowDetailsClick(fragment, delivery))
                .onLongPressListener(SelectDeliveryClick(fragment, delivery))
                .onActionBtnClickListener(ConfirmPrimaryActionHandler(fragment, delivery))
                .onMoreClickListener(OpenFilterDialog(fragment, delivery))
                .onCheckedChangeListener(DeliveryCheckedHandler(fragment, delivery))
                .addTo(eController)
        }

        // Add error state
        if (state.errorType != null) {
            ErrorItemEpoxyHolder_()
                .apply {
                    bindError(
                        fragment.requireContext(),
                        state.errorType.name,
                        state.errorType,
                        state.serverResult as? ErrorResult
                    )
                }
                .onPrimaryClickListener {
                    // Error types other than these three make the primary button do nothing.
                    when (state.errorType) {
                        ErrorType.NETWORK_ISSUE -> fragment
                            .viewModel
                            .submitAction(UpForGrabsAction.ShowFilters)
                        // EMPTY_STATE clears the filters by resetting them to
                        // DEFAULT_FILTER_STATE.
                        ErrorType.EMPTY_STATE -> with(fragment) {
                            viewModel
                                .submitAction(
                                    UpForGrabsAction.FilterStateChanged(UpForGrabsViewModel.DEFAULT_FILTER_STATE)
                                )
                        }
                        ErrorType.DELIVERY_EXPIRED -> fragment.viewModel.submitAction(UpForGrabsAction.HideFilters)
                        else -> {}
                    }
                }
                .addTo(eController)
        }
    }
}
