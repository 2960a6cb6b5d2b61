/*
 * Drives the dashboard's parcel list. Clicks, pulls, sheet results and chip taps become
 * ParcelActions submitted to DashboardParcelsViewModel, and two coroutines tied to the view
 * lifecycle read the results back. One turns each one-off event into navigation, a dialog or a
 * bottom sheet; the other renders every state into the filter badge, sort icon, chips,
 * up-for-grabs banner, spinner and Epoxy list. Filter and sort sheets are shown on
 * childFragmentManager, and their answers return through listeners registered on that same manager
 * in onViewCreated.
 */
package me.direct4.business.dashboard.parcels

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.Event
import app.analytics.ScreenSource
import app.dashboard2.DashboardClickListener
import app.dashboard2.DashboardNavClickListener
import app.dashboard2.DashboardParcelsAction
import app.dashboard2.DashboardParcelsFragmentBase
import app.dashboard2.DashboardScrollListener
import app.dashboard2.ParcelAction
import app.dashboard2.ParcelsEpoxyModels
import app.dashboard2.TypeConfigLambda
import app.model2.DashboardDestinations
import app.parcels.history.ActionParcelDetails
import app.repository.UserCompaniesRepository
import app.repository.UserRepository
import app.ui.options.ScreenName
import com.google.android.material.snackbar.Snackbar
import dev.chrisbanes.insetter.applyInsetter
import events.FilterResultListener
import events.ParcelSortBottomSheet
import galtaren.action.GaltaRenBottomSheet
import javax.inject.Inject
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.dashboard.databinding.FragmentDashboardParcelsBinding
import me.direct4.business.dashboard.databinding.ChipFilterBinding
import parcel.sort.SortOrder
import ui.binding2.FragmentViewBindingDelegate
import ui.parcel.resources.getSortingIcon

/**
 * The dashboard's parcels tab: the active parcels page by page, the parcels up for grabs, and the
 * way to search, filter, sort and open the history. Every input goes to [viewModel] as a
 * [ParcelAction]; its events open the other screens.
 */
class DashboardParcelsFragment : DashboardParcelsFragmentBase(R.layout.fragment_dashboard_parcels), ScreenSource {

    @Inject
    lateinit var userCompaniesRepository: UserCompaniesRepository

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Scoped to this fragment rather than its view, so it survives view recreation and
     * configuration changes.
     */
    val viewModel: DashboardParcelsViewModel by viewModels()

    val binding: FragmentDashboardParcelsBinding by FragmentViewBindingDelegate(FragmentDashboardParcelsBinding::class.java, this)

    override val screen: ScreenName
        get() = ScreenName.DashboardParcelsScreen

    override fun onResume() {
        super.onResume()
        // The location permission may have been granted meanwhile; the distance sorts follow it.
        viewModel.loadingState.value = viewModel.locationPermissions.hasLocationPermissions()
    }

    override fun onDestroyView() {
        // A list build still pending would read the binding after the view has gone.
        binding.recyclerView.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.appBarLayout.applyInsetter { type(statusBars = true) { TypeConfigLambda(this) } }

        binding.incFilterButton.root.setOnClickListener(DashboardClickListener(this, 1))
        binding.btnHistory.setOnClickListener(DashboardNavClickListener(this, 0))
        binding.tvUpForGrabs.setOnClickListener(DashboardNavClickListener(this, 1))
        // Sort and search open nothing themselves; they only submit an action to the view model.
        binding.btnSortBy.setOnClickListener { viewModel.submitAction(ParcelAction.OpenSortOptions) }
        binding.btnSearch.setOnClickListener { viewModel.submitAction(ParcelAction.OpenSearch) }
        binding.recyclerView.setOnScrollChangeListener(DashboardScrollListener(this))

        binding.swipeContainer.setColorSchemeResources(R.color.primary_600)
        // A pull turns the spinner on by itself; from then on the state's isInitialLoading decides
        // when it stops.
        binding.swipeContainer.setOnRefreshListener { viewModel.submitAction(ParcelAction.RefreshParcels) }

        // Both sheets answer on childFragmentManager, the manager they are shown with.
        GaltaRenBottomSheet.setOverviewResultListener(childFragmentManager, viewLifecycleOwner) { newFilterState, oldFilterState ->
            viewModel.submitAction(ParcelAction.FilterStateChanged(newFilterState))
            // A reset offers to bring back the filters it replaced.
            if (oldFilterState != null) {
                // Undo resubmits the replaced state through the same FilterStateChanged action, so
                // it is handled like any other filter change.
                Snackbar.make(binding.root, R.string.filtering_reset_default, Snackbar.LENGTH_LONG)
                    .setAction(R.string.general_undo) { viewModel.submitAction(ParcelAction.FilterStateChanged(oldFilterState)) }
                    .show()
            }
        }
        // Tied to viewLifecycleOwner, so the listener is removed with the view and registered
        // again with the next one; a result sent under this key while no listener exists is kept
        // until one is set. The value arrives untyped and is cast to SortOrder, so any other type
        // throws.
        childFragmentManager.setFragmentResultListener(
            "PARCEL_FILTER_SORT_BOTTOM_SHEET_RESULT_REQUEST_KEY",
            viewLifecycleOwner,
            FilterResultListener(0) { sortBy -> viewModel.submitAction(ParcelAction.ChangedSortBy(sortBy as SortOrder)) }
        )

        // Events and state get separate coroutines because collect never returns; both end when
        // the view's lifecycle scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event -> onEvent(event) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                binding.incFilterButton.tvFilterCount.isVisible = state.activeFilters.isNotEmpty()
                // Three active filters show a badge reading 3; with none the badge is hidden.
                binding.incFilterButton.tvFilterCount.text = state.activeFilters.size.toString()
                binding.btnSortBy.setImageResource(state.sortState.getSortingIcon())

                // The chips are built anew on every state, so the old ones go first.
                binding.scrollFilterChips.isVisible = state.activeFilters.isNotEmpty()
                binding.filterChipsGroup.removeAllViews()
                state.activeFilters.forEach { filter ->
                    val chip = ChipFilterBinding.inflate(layoutInflater).root
                    chip.text = filter.label(requireContext())
                    chip.setChipIconResource(filter.iconRes)
                    // Tapping the chip and tapping its close icon submit different actions for the
                    // same option: select versus clear.
                    chip.setOnClickListener { viewModel.submitAction(ParcelAction.SelectFilterOption(filter.option)) }
                    chip.setOnCloseIconClickListener { viewModel.submitAction(ParcelAction.ClearFilterOption(filter.option)) }
                    binding.filterChipsGroup.addView(chip)
                }

                // Companies without the up-for-grabs feature never show the banner.
                binding.tvUpForGrabs.isVisible = !state.isCompanyRestricted && state.upForGrabsParcelsCount > 0
                // Every ':count[Number]' in the string, in any letter case, becomes the count, so
                // with 5 parcels ':COUNT[number]' turns into '5'.
                binding.tvUpForGrabs.text = getString(R.string.dashboard_parcels_up_for_grabs_count)
                    .replace(":count[Number]", state.upForGrabsParcelsCount.toString(), ignoreCase = true)

                // The spinner follows the state, so one started by a pull or by a Refresh event
                // stays until a state arrives with isInitialLoading false.
                binding.swipeContainer.isRefreshing = state.isInitialLoading
                // The whole list is rebuilt from this state on each emission, and Epoxy diffs it
                // against the previous models.
                binding.recyclerView.withModels(ParcelsEpoxyModels(this@DashboardParcelsFragment, state))
            }
        }
    }

    /**
     * Screens outside this tab open on the main activity's nav controller. Sheets open on
     * childFragmentManager so their results reach the listeners set in onViewCreated.
     */
    private fun onEvent(event: DashboardParcelsAction) {
        when (event) {
            DashboardParcelsAction.Refresh -> {
                // The spinner shows at once, before any state arrives, and then the same reload a
                // pull triggers is submitted.
                binding.swipeContainer.isRefreshing = true
                viewModel.submitAction(ParcelAction.RefreshParcels)
            }
            DashboardParcelsAction.ShowUpForGrabs -> getMainActivity().getNavController().navigate(DashboardDestinations.parcelsDirections())
            DashboardParcelsAction.ShowSearch -> getMainActivity().getNavController().navigate(R.id.actionBrasaDex)
            DashboardParcelsAction.ScrollToTop -> binding.recyclerView.scrollToPosition(0)
            // Asks to turn location on; the settings screen is one tap away.
            DashboardParcelsAction.EnableLocation -> AlertDialog.Builder(requireContext())
                .setTitle(R.string.enable_location_title)
                .setMessage(R.string.enable_location_desc)
                .setPositiveButton(R.string.fragment_deliver_parcel_bluetooth_permissions_btn_enable_location) { _, _ ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton(R.string.general_cancel, null)
                .show()
            is DashboardParcelsAction.ShowParcelDetails -> {
                getMainActivity().getNavController().navigate(ActionParcelDetails(event.delivery.id, event.delivery))
                tracking.track(Event.ParcelViewedEvent(event.delivery.id, ScreenName.DashboardParcelsScreen))
            }
            is DashboardParcelsAction.ShowFilterBottomSheet -> GaltaRenBottomSheet.newInstance(
                event.selectedFilter,
                DashboardParcelsViewModel.DEFAULT_FILTER,
                event.filterOptions,
                event.selectedOption,
                ScreenName.DashboardParcelFiltersOverviewModalScreen,
                ScreenName.DashboardParcelFiltersStatusModalScreen,
                ScreenName.DashboardParcelFiltersLocationModalScreen,
                ScreenName.DashboardParcelFiltersEmployeesModalScreen,
                ScreenName.DashboardParcelFiltersTypeModalScreen,
                null
            ).show(childFragmentManager, null)
            is DashboardParcelsAction.ShowSortByOptions -> ParcelSortBottomSheet().apply {
                // The current selection and a screen label travel as arguments under these two
                // keys.
                arguments = bundleOf(
                    "ARGS_SORT_BY_SELECTION" to event.sortBySelection,
                    "ARGS_SCREEN" to "Dashboard Parcels Sort By Modal"
                )
            }.show(childFragmentManager, null)
        }
    }

    /** The app bar lifts while the list is scrolled away from its top. */
    fun handleScroll() {
        // At the very top canScrollVertically(-1) is false and the bar lies flat; one pixel down
        // it is true and the bar lifts.
        binding.appBarLayout.isLifted = binding.recyclerView.canScrollVertically(-1)
    }

    /**
     * The unchecked casts only widen each property's type to Any so both fit in one array; reading
     * them still yields the real view model and binding.
     */
    companion object {
        /** The properties this fragment delegates, as the click listeners of app.dashboard2 read them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(
            DashboardParcelsFragment::viewModel as KProperty<Any>,
            DashboardParcelsFragment::binding as KProperty<Any>
        )
    }
}
