/*
 * Builds the up-for-grabs list into an Epoxy controller when invoked: one parcel row per delivery
 * in state.deliveries, in list order, then a single error row when state.errorType is set. Each
 * parcel row routes its click, long press, action button, more button and checkbox events to a
 * handler object built from the fragment and that delivery. Checkbox marks come from the
 * checkedStates map keyed by delivery id, which is kept apart from the view state. The error row's
 * primary button submits an action to the fragment's view model, chosen by error type.
 */
package app.parcel.grabs

import com.airbnb.epoxy.EpoxyController
import app.model2.DashboardDestinations
import app.util.bindError
import app.ui.actions.ErrorType
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.common.ui.parcel.ParcelItemEpoxyHolder_
import me.direct4.business.parcel.grabs.UpForGrabsFragment
import me.direct4.business.parcel.grabs.UpForGrabsViewModel
import result.Result.ErrorResult

class GrabsEpoxyBuilder(
    private val state: UpForGrabsViewState,
    private val fragment: UpForGrabsFragment,
    private val checkedStates: Map<Int, Boolean>,
) : (EpoxyController) -> Unit {

    override fun invoke(eController: EpoxyController) {
        // add deliveries to the controller
        state.deliveries.forEach { delivery ->
            val company = fragment.userCompaniesRepository.permissionsFlow().value
            ParcelItemEpoxyHolder_()
                .apply { DashboardDestinations.bindParcel(this, delivery, company, null) }
                .showCheckBoxAction(state.inMultiSelectMode)
                .checked(checkedStates[delivery.id] ?: false)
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
                    // Error types other than these three leave the button without effect.
                    when (state.errorType) {
                        ErrorType.SERVER_ERROR -> fragment
                            .viewModel
                            .submitAction(UpForGrabsAction.RefreshDeliveries)
                        // EMPTY_RESULTS_FILTER clears the filters by resetting them to
                        // DEFAULT_FILTER_STATE.
                        ErrorType.EMPTY_RESULTS_FILTER -> with(fragment) {
                            viewModel
                                .submitAction(
                                    UpForGrabsAction.FilterStateChanged(UpForGrabsViewModel.DEFAULT_FILTER_STATE)
                                )
                        }
                        ErrorType.EMPTY_SEARCH_AND_GRABS -> fragment.viewModel.submitAction(UpForGrabsAction.HideFilters)
                        else -> {}
                    }
                }
                .addTo(eController)
        }
    }
}
