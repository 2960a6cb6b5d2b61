/*
 * Builds the Epoxy rows for the parcel search screen from one view state snapshot. When an error
 * type is set, it adds a single row. That row is a no-results row for EMPTY_SEARCHING, or
 * otherwise an error row whose button submits Retry or Refresh. When no error is set, it adds one
 * parcel row per delivery, then a loading row if more is loading and a retry row if
 * firstPageFailed is set. Click handlers submit BrasaDexAction values to the fragment's view
 * model, navigate through DashboardDestinations, or open the quick-actions dialog.
 */
package app.brasadex

import app.analytics.Event
import app.ui.actions.ErrorType
import app.ui.options.ScreenName
import com.airbnb.epoxy.EpoxyController
import app.util.bindNoResults
import app.util.bindError
import app.model2.DashboardDestinations
import androidx.navigation.fragment.findNavController
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.common.ui.NoResultSearchEpoxyHolder_
import me.direct4.business.common.ui.epoxy.LoadMoreErrorEpoxyHolder_
import me.direct4.business.common.ui.epoxy.LoadingEpoxyHolder_
import me.direct4.business.common.ui.parcel.ParcelItemEpoxyHolder_
import me.direct4.business.parcel.search.BrasaDexFragment
import parcel.action.ParcelMoreDialog
import result.Result

class ParcelListBuilder(val fragment: BrasaDexFragment, val state: BrasaDexViewState) :
    (EpoxyController) -> Unit {
    override fun invoke(c: EpoxyController) {
        if (state.errorType != null) {
            // Error or empty during search
            val currentResult = state.lastResult
            when (state.errorType) {
                ErrorType.EMPTY_SEARCHING -> {
                    NoResultSearchEpoxyHolder_().apply {
                        bindNoResults(state.searchQuery)
                    }.addTo(c)
                }
                else -> {
                    // The last result is passed only when it is an ErrorResult. Any other result
                    // type reaches bindError as null.
                    ErrorItemEpoxyHolder_().apply {
                        bindError(
                            fragment.requireContext(),
                            state.errorType.name,
                            state.errorType,
                            currentResult as? Result.ErrorResult
                        )
                        onPrimaryClickListener {
                            // the first error type retries, every other one refreshes
                            if (state.errorType == ErrorType.values()[0]) {
                                fragment.viewModel.submitAction(BrasaDexAction.Retry)
                            } else {
                                fragment.viewModel.submitAction(BrasaDexAction.Refresh)
                            }
                        }
                    }.addTo(c)
                }
            }
        } else {
            // list of search results
            state.deliveries.forEach { deliveryDto ->

                ParcelItemEpoxyHolder_().apply {
                    // The permissions are read once, as the flow's current value, when the row is
                    // built. A later change appears only after the rows are rebuilt.
                    DashboardDestinations.bindParcel(
                        this,
                        deliveryDto,
                        fragment.userCompaniesRepository.permissionsFlow().value,
                        fragment.userRepository.getLocalUserId()
                    )
                    searchableText(state.searchQuery)
                    // Two actions are submitted in this order: TrackingSearch with its default
                    // screen, then SelectParcel. performParcelAction turns SelectParcel into a
                    // ShowParcelDetails event.
                    onClickListener {
                        fragment.viewModel.submitAction(BrasaDexAction.TrackingSearch())
                        fragment.viewModel.submitAction(BrasaDexAction.SelectParcel(deliveryDto))
                    }
                    onActionBtnClickListener { primaryAction ->
                        DashboardDestinations.handleParcelAction(
                            primaryAction,
                            deliveryDto,
                            fragment.findNavController(),
                            fragment.tracking,
                            ScreenName.DashboardParcelsSearchScreen
                        )
                    }
                    // The quick-actions event is tracked with the delivery id before the dialog is
                    // shown with no tag.
                    onMoreClickListener {
                        fragment.tracking.track(
                            Event.ParcelQuickActionsOpenedEvent(
                                deliveryDto.id,
                                ScreenName.DashboardParcelsSearchScreen
                            )
                        )
                        ParcelMoreDialog.newInstance(deliveryDto)
                            .show(fragment.parentFragmentManager, null)
                    }
                }.addTo(c)
            }
            // The fixed id keeps this row distinct from the parcel rows. Its load-more callback is
            // what submits LoadNextPage.
            if (state.loadingMore) {
                LoadingEpoxyHolder_().apply {
                    id("Loading page")
                    onLoadMoreListener {
                        fragment.viewModel.submitAction(BrasaDexAction.LoadNextPage)
                    }
                }.addTo(c)
            }
            // This row follows the delivery rows and the loading row. Its button submits
            // RetryLoadMore rather than Retry.
            if (state.firstPageFailed) {
                LoadMoreErrorEpoxyHolder_().apply {
                    id("Loading error page")
                    onTryAgainClickListener {
                        fragment.viewModel.submitAction(BrasaDexAction.RetryLoadMore)
                    }
                }.addTo(c)
            }
        }
    }

}
