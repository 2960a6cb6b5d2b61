/*
 * Shows the up-for-grabs parcel list and turns taps, swipes, back presses and bottom-sheet results
 * into actions passed to the view model. onViewCreated registers the listeners and starts two
 * coroutines tied to the view's lifecycle. UiStateCollector redraws the whole screen from each
 * view state. RouteEventCollector carries out one-off effects: navigation, bottom sheets, a dialog
 * and back handling. Both bottom sheets are shown through childFragmentManager, and their results
 * come back through listeners on that same manager, which are registered in onViewCreated. Back
 * presses go to the view model first, and the activity sees them only after the view model answers
 * with a Back event.
 */
package me.direct4.business.parcel.grabs

import app.analytics.Event
import app.analytics.ScreenSource
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import chips.ChipFilterBinding
import com.google.android.material.snackbar.Snackbar
import app.filter.FilterOption
import androidx.core.view.doOnNextLayout
import dev.chrisbanes.insetter.applyInsetter
import app.model2.resultsCountText
import app.util.setCompoundDrawableColor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.business.parcel.databinding.FragmentUpForGrabsBinding
import galtaren.action.GaltaRenBottomSheet
import events.ParcelSortBottomSheet
import app.repository.UserCompaniesRepository
import app.ui.options.ScreenName
import parcel.sort.SortOrder as SortBySelection
import ui.parcel.resources.getSortingIcon
import upforgrabs.BaseFragment
import app.parcel.grabs.GrabsEpoxyBuilder
import app.parcel.grabs.ParcelDetailsArgs
import app.parcel.grabs.UpForGrabsAction
import app.parcel.grabs.UpForGrabsAction2
import app.parcel.grabs.UpForGrabsViewState
import ui.binding2.FragmentViewBindingDelegate

/**
 * Up-for-grabs parcel list. Every user input is forwarded to viewModel as an UpForGrabsAction, and
 * the screen is redrawn from UpForGrabsViewState and UpForGrabsAction2 emissions.
 */
class UpForGrabsFragment : BaseFragment(R.layout.fragment_up_for_grabs),
    ScreenSource {

    lateinit var userCompaniesRepository: UserCompaniesRepository

    /**
     * viewModels() scopes the view model to this fragment, so it outlives the view that
     * onViewCreated binds on each call.
     */
    val viewModel: UpForGrabsViewModel by viewModels()

    /** The list rows' name for [viewModel]. */
    val bindViewModel: UpForGrabsViewModel
        get() = viewModel

    val binding: FragmentUpForGrabsBinding by FragmentViewBindingDelegate(FragmentUpForGrabsBinding::class.java, this)

    /**
     * Created once per fragment instance and enabled from construction. It is added to the
     * dispatcher again on each onViewCreated. RouteEventCollector turns it off before handing a
     * back press to the activity.
     */
    val backPressCallback = BackPressCallback()

    /**
     * The ScreenSource value for this fragment.
     */
    override val screen: ScreenName
        get() = ScreenName.UpForGrabsScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {

            // Only the toolbar takes the status bar inset. The two views below take the navigation
            // bar inset, because the list is anchored to one or the other depending on
            // multi-select mode.
            toolbar.applyInsetter {
                type(statusBars = true) {
                    padding(top = true)
                }
            }

            bottomPadding.applyInsetter {
                type(navigationBars = true) {
                    padding(bottom = true)
                }
            }

            clBottomSheetAction.applyInsetter {
                type(navigationBars = true) {
                    padding(bottom = true)
                }
            }

            setupToolbar(toolbar)

            incFilterButton.root.setOnClickListener {
                viewModel.submit(UpForGrabsAction.FilterClicked)
            }

            btnSortBy.setOnClickListener {
                viewModel.submit(UpForGrabsAction.SortByClicked)
            }

            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            // While it is enabled, every back press goes to the view model, which answers with
            // UpForGrabsAction2.Back.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

            tvBtnCancel.setOnClickListener {
                viewModel.submit(UpForGrabsAction.MultiActionModeCanceled)
            }

            tvDelete.setOnClickListener {
                viewModel.submit(UpForGrabsAction.DeleteClicked)
            }

            tvAssign.setOnClickListener {
                viewModel.submit(UpForGrabsAction.AssignParcelsClicked)
            }

            tvAccept.setOnClickListener {
                viewModel.submit(UpForGrabsAction.AcceptParcelsClicked)
            }

            // The spinner is not cleared here. UiStateCollector sets isRefreshing from isLoading,
            // so it stops when the state reports that loading is done.
            swipeContainer.setColorSchemeResources(R.color.primary_600)
            swipeContainer.setOnRefreshListener {
                viewModel.submit(UpForGrabsAction.RefreshDeliveries)
            }

            clSelectAll.setOnClickListener {
                viewModel.submit(UpForGrabsAction.SelectAllClicked)
            }
        }

        // Each collect suspends until the scope is cancelled, so the two flows need separate
        // launches. A second collect placed in the same coroutine would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect(RouteEventCollector(this@UpForGrabsFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect(UiStateCollector(this@UpForGrabsFragment))
        }

        // The filter sheet is shown with childFragmentManager, so the result listener must be
        // registered on that same manager.
        GaltaRenBottomSheet.setOverviewResultListener(
            childFragmentManager,
            viewLifecycleOwner,
        ) { newFilterState: GaltaRenState, previousFilterState: GaltaRenState? ->
            viewModel.submit(UpForGrabsAction.FilterStateChanged(newFilterState))

            // Offer to restore the filter that was replaced
            if (previousFilterState != null) {
                val message = getString(R.string.filtering_reset_default)
                val undo = getString(R.string.general_undo)
                val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
                snackbar.setAction(undo) {
                    viewModel.submit(UpForGrabsAction.FilterStateChanged(previousFilterState))
                }
                snackbar.show()
            }
        }

        val onSortBySelected = { sortBySelection: SortBySelection ->
            viewModel.submit(UpForGrabsAction.ChangedSortBy(sortBySelection))
        }
        // The request key and "RESULT_ARGS_SORT_BY_SELECTION" must match what the sort sheet sends back.
        // The as? cast drops a missing or wrong-typed result instead of throwing.
        childFragmentManager.setFragmentResultListener(
            "PARCEL_FILTER_SORT_BOTTOM_SHEET_RESULT_REQUEST_KEY",
            viewLifecycleOwner,
        ) { _, result ->
            val sortBySelection = result.getSerializable("RESULT_ARGS_SORT_BY_SELECTION") as? SortBySelection
            if (sortBySelection != null) onSortBySelected(sortBySelection)
        }
    }

    /**
     * Every emission rewrites each view it touches from the new state alone, so nothing carries
     * over from the previous emission.
     */
    private class UiStateCollector(private val fragment: UpForGrabsFragment) : FlowCollector<UpForGrabsViewState> {
        override suspend fun emit(value: UpForGrabsViewState) {
            fragment.binding.incFilterButton.tvFilterCount.isVisible = value.activeFilters.isNotEmpty()
            fragment.binding.incFilterButton.tvFilterCount.text = value.activeFilters.size.toString()
            // A resource id of 0 clears the background when no filters are active.
            fragment.binding.incFilterButton.root.setBackgroundResource(
                if (value.activeFilters.isNotEmpty()) R.drawable.bg_rounded_on_primary else 0,
            )
            fragment.binding.btnSortBy.setImageResource(value.sortState.getSortingIcon())

            val isMultiSelectMode = value.inMultiSelectMode
            fragment.binding.selectAllLabel.isVisible = isMultiSelectMode
            fragment.binding.clBottomSheetAction.isVisible = isMultiSelectMode
            // Anchor the list above the action sheet while multi-select is active
            if (isMultiSelectMode) {
                // -1 is ConstraintLayout's unset value. Each branch clears the other bottom
                // constraint so the list is never tied to both. With multi-select on, the list
                // ends at the top of the action sheet; with it off, the list ends at
                // bottomPadding.
                fragment.binding.swipeContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToTop = fragment.binding.clBottomSheetAction.id
                    bottomToBottom = -1
                }
            } else {
                fragment.binding.swipeContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToTop = -1
                    bottomToBottom = fragment.binding.bottomPadding.id
                }
            }

            // The total count is hidden in multi-select mode, where tvSelectedCount shows the
            // counts instead.
            fragment.binding.tvAllResultsCount.isVisible = !value.inMultiSelectMode && value.deliveries.isNotEmpty()
            fragment.binding.tvAllResultsCount.text = fragment.resources.resultsCountText(value.deliveries.size)

            // isInvisible keeps the button's space in the layout, so the row does not shift as
            // buttons come and go. Accept shows only when assign is not offered. For example,
            // canAccept=true with canAssign=true hides Accept and shows Assign.
            fragment.binding.tvDelete.isInvisible = !value.canDeleteSelected
            fragment.binding.tvAssign.isInvisible = !value.canAssignSelected
            fragment.binding.tvAccept.isInvisible = !(value.canAcceptSelected && !value.canAssignSelected)

            // Visibility follows what the selection allows, while enabled state follows whether
            // anything is selected. Accept instead depends on allSelectedPickUp.
            fragment.binding.tvDelete.isEnabled = value.isSelectionActive
            fragment.binding.tvAssign.isEnabled = value.isSelectionActive
            fragment.binding.tvAccept.isEnabled = value.allSelectedPickUp

            fragment.binding.tvDelete.setCompoundDrawableColor(
                if (value.isSelectionActive) R.color.icon_default else R.color.icon_disabled,
            )
            fragment.binding.tvAssign.setCompoundDrawableColor(
                if (value.isSelectionActive) R.color.icon_default else R.color.icon_disabled,
            )
            fragment.binding.tvAccept.setCompoundDrawableColor(
                if (value.allSelectedPickUp) R.color.icon_default else R.color.icon_disabled,
            )

            // Text colour follows the same flags as the enabled state above, so disabled buttons
            // also look disabled.
            fragment.binding.tvDelete.setTextColor(fragment.resolveTextColor(value.isSelectionActive))
            fragment.binding.tvAssign.setTextColor(fragment.resolveTextColor(value.isSelectionActive))
            fragment.binding.tvAccept.setTextColor(fragment.resolveTextColor(value.allSelectedPickUp))

            // The sheet background switches from the surface drawable to the primary drawable as
            // soon as one id is selected.
            fragment.binding.clBottomSheetAction.setBackgroundResource(
                if (value.selectedIds.isEmpty()) R.drawable.bg_multiselect_bottom_sheet_surface
                else R.drawable.bg_multiselect_bottom_sheet_primary,
            )

            val resources = fragment.resources
            val selectedCount = value.selectedIds.size
            val allCount = value.deliveries.size
            val selectedText = resources.getString(R.string.up_for_grabs_items_selected)
            // Each placeholder is replaced with ignoreCase set to true. With 3 of 10 deliveries
            // selected, the selected placeholder becomes "3" and the all-items placeholder becomes
            // "10". A placeholder missing from the string leaves the text unchanged.
            fragment.binding.tvSelectedCount.text = selectedText
                .replace(":selected[Number]", selectedCount.toString(), true)
                .replace(":allItems[Number]", allCount.toString(), true)

            // Traced by case: with nothing selected the call gets (allSelected(), false), with
            // some selected it gets (true, true), and with all selected it gets (true, false). So
            // the second flag is true only for a partial selection.
            fragment.binding.cbSelectAll.setCheckState(
                value.allSelected() || (value.selectedIds.isNotEmpty() && !value.allSelected()),
                value.selectedIds.isNotEmpty() && !value.allSelected(),
            )

            // The chip row stays hidden while loading, even when filters are active.
            fragment.binding.scrollFilterChips.isVisible = value.activeFilters.isNotEmpty() && !value.isLoading

            // Chips are rebuilt from scratch on each emission. Clearing first keeps chips from
            // piling up across emissions.
            fragment.binding.filterChipGroup.removeAllViews()
            for (activeFilter in value.activeFilters) {
                val chip = ChipFilterBinding.inflate(fragment.layoutInflater).root
                chip.text = activeFilter.label(fragment.requireContext())
                chip.setChipIconResource(activeFilter.iconRes)
                chip.setOnClickListener {
                    fragment.viewModel.submit(UpForGrabsAction.SelectFilterOption(activeFilter.option))
                }
                chip.setOnCloseIconClickListener {
                    fragment.viewModel.submit(UpForGrabsAction.ClearFilterOption(activeFilter.option))
                }
                fragment.binding.filterChipGroup.addView(chip)
            }

            fragment.binding.swipeContainer.isRefreshing = value.isLoading

            // Maps each delivery id to whether it is selected. A repeated id yields the same
            // Boolean each time, so toMap keeping the last pair changes nothing.
            val selectionById = value.deliveries
                .map { parcel -> parcel.id to value.selectedIds.contains(parcel.id) }
                .toMap()
            // The Epoxy list is rebuilt from the whole state, this fragment and the selection map
            // on every emission.
            fragment.binding.recyclerView.withModels(GrabsEpoxyBuilder(value, fragment, selectionById))
        }
    }

    /**
     * Handles one-shot effects that should not be replayed from state. Each branch runs once per
     * emitted event.
     */
    private class RouteEventCollector(private val fragment: UpForGrabsFragment) : FlowCollector<UpForGrabsAction2> {
        override suspend fun emit(value: UpForGrabsAction2) {
            when (value) {
                UpForGrabsAction2.Back -> {
                    // This must be turned off first. Otherwise activity.onBackPressed would reach
                    // this same callback again, send BackPressed to the view model and produce
                    // another Back event. If the fragment is detached, the event is dropped.
                    fragment.backPressCallback.isEnabled = false
                    val activity = fragment.activity
                    if (activity != null) {
                        activity.onBackPressed()
                    }
                }
                is UpForGrabsAction2.ShowParcelDetails -> {
                    // The delivery is passed both as an id and as an object. The view event is
                    // tracked only after navigate returns.
                    val navController = fragment.findNavController()
                    val delivery = value.companyDeliveryDto
                    navController.navigate(ParcelDetailsArgs(delivery.id, delivery))
                    fragment.tracking.track(
                        Event.ParcelViewedEvent(value.companyDeliveryDto.id, ScreenName.UpForGrabsScreen),
                    )
                }
                UpForGrabsAction2.ScrollToTop -> {
                    // Scrolling waits for the next layout pass, so it lands after the list has
                    // laid out its newly built models rather than on the old ones.
                    fragment.binding.recyclerView.doOnNextLayout {
                        fragment.binding.recyclerView.scrollToPosition(0)
                    }
                }
                is UpForGrabsAction2.ShowFilterBottomSheet -> {
                    // The sheet gets the current filter state and the view model's default state.
                    // Its choice comes back through the overview listener registered in
                    // onViewCreated.
                    GaltaRenBottomSheet.newInstance(
                        value.filterState,
                        UpForGrabsViewModel.DEFAULT_FILTER_STATE,
                        listOf(listOf(FilterOption.SITES, FilterOption.PARCEL_TYPE)),
                        value.openFilterOption,
                        ScreenName.UpForGrabsFiltersOverviewModalScreen,
                        null,
                        ScreenName.UpForGrabsFiltersLocationModalScreen,
                        null,
                        ScreenName.UpForGrabsFiltersTypeModalScreen,
                        null,
                    ).show(fragment.childFragmentManager, null)
                }
                is UpForGrabsAction2.ShowSortByOptions -> {
                    val sortBySelection = value.sortBySelection
                    val bottomSheet = ParcelSortBottomSheet()
                    // These argument keys must match what ParcelSortBottomSheet reads. Its choice
                    // returns through the sort result listener in onViewCreated.
                    bottomSheet.arguments = bundleOf(
                        "ARGS_SORT_BY_SELECTION" to sortBySelection,
                        "ARGS_SCREEN" to "Up For Grabs Sort By Modal",
                    )
                    bottomSheet.show(fragment.childFragmentManager, null)
                }
                is UpForGrabsAction2.ShowAcceptParcels -> {
                    val navController = fragment.findNavController()
                    // toTypedArray is needed because putParcelableArray takes an array. The key
                    // must match the argument name the accept destination expects.
                    val parcels = value.deliveries.toTypedArray()
                    val bundle = Bundle()
                    bundle.putParcelableArray("parcels", parcels)
                    navController.navigate(R.id.actionAcceptParcel, bundle, null)
                }
                is UpForGrabsAction2.ShowAssignParcels -> {
                    val navController = fragment.findNavController()
                    val parcels = value.deliveries.toTypedArray()
                    val bundle = Bundle()
                    // The assign destination reads its parcels under a different key from the
                    // accept and delete destinations.
                    bundle.putParcelableArray("baseDeliveries", parcels)
                    navController.navigate(R.id.actionAssignParcel, bundle, null)
                }
                is UpForGrabsAction2.ShowDeleteParcels -> {
                    val navController = fragment.findNavController()
                    val parcels = value.deliveries.toTypedArray()
                    val bundle = Bundle()
                    // Uses the same "parcels" key as the accept destination.
                    bundle.putParcelableArray("parcels", parcels)
                    navController.navigate(R.id.actionDeleteParcel, bundle, null)
                }
                UpForGrabsAction2.EnableLocation -> {
                    // requireContext throws if the fragment is detached. The positive button opens
                    // the system location settings screen, and the negative button, which has no
                    // listener, only dismisses the dialog.
                    val context = fragment.requireContext()
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle(R.string.enable_location_title)
                    builder.setMessage(R.string.enable_location_desc)
                    builder.setPositiveButton(R.string.fragment_deliver_parcel_bluetooth_permissions_btn_enable_location) { _, _ ->
                        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    builder.setNegativeButton(R.string.general_cancel, null)
                    builder.create().show()
                }
            }
        }
    }

    /**
     * Enabled text uses the default text colour, and disabled text reuses the disabled icon colour
     * so labels match their icons. The colour is resolved against the current context, so the
     * fragment must be attached.
     */
    private fun resolveTextColor(isEnable: Boolean): Int {
        val context = requireContext()
        val colorRes = if (isEnable) R.color.text_default else R.color.icon_disabled
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * An inner class so it can reach viewModel. It is constructed enabled, so back presses go to
     * the view model until RouteEventCollector turns it off.
     */
    inner class BackPressCallback : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            viewModel.submit(UpForGrabsAction.BackPressed)
        }
    }
}
