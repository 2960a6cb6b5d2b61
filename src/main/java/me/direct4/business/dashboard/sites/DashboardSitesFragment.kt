/*
 * Draws the dashboard's sites tab from DashboardSitesViewModel. Taps and pulls are dispatched as
 * DashboardSitesAction values. Each state rebuilds the Epoxy list and resets the spinner and the
 * app-bar dragging, and each DashboardSitesEvent opens a screen or a dialog. Sort and filter
 * choices are made in MaterialAlertDialogs built here and sent back as actions, so the view model
 * holds the only copy of the chosen order and filter.
 */
package me.direct4.business.dashboard.sites

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dashboard.sites.DashboardSitesAction
import app.dashboard.sites.DashboardSitesEvent
import app.dashboard.sites.SitesModelBuilder
import app.model.Visibility
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.common.ui.site.filter.SiteFilterState
import me.direct4.business.dashboard.databinding.FragmentDashboardSitesBinding
import sitesearch.ActionSiteDetailsDirection
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate
import ui.sort.SortOrder

/**
 * The sites tab of the dashboard: the selected company's sites page by page, with sort and filter
 * choices, search, and adding a site. Site details, search and add-site open in the main graph.
 */
class DashboardSitesFragment : app.dashboard.sites.InjectableFragment(R.layout.fragment_dashboard_sites) {

    val viewModel: DashboardSitesViewModel by viewModels()
    val binding: FragmentDashboardSitesBinding by ViewBindingDelegate(FragmentDashboardSitesBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the app bar by the status-bar height so its content starts below the status bar.
        binding.appBarLayout.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.btnSearch.setOnClickListener {
            getMainActivity().getNavController().navigate(R.id.actionSiteSearch)
        }
        binding.btnAddSite.setOnClickListener {
            // An empty Bundle and no NavOptions, so the add-site screen gets no arguments.
            getMainActivity().getNavController().navigate(R.id.actionAddNewSite, Bundle(), null)
        }
        // Sort and filter buttons ask the view model, which answers with the sheet to show.
        binding.btnSort.setOnClickListener { viewModel.dispatch(DashboardSitesAction.RetryPage) }
        binding.btnFilter.setOnClickListener { viewModel.dispatch(DashboardSitesAction.RefreshSites) }
        // The spinner started by the pull is turned off by the next state, whatever that state
        // holds.
        binding.swipeContainer.setOnRefreshListener { viewModel.dispatch(DashboardSitesAction.TryAgain) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event -> handleEvent(event) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The app bar must sit in a CoordinatorLayout, or the cast of its layout params
            // throws; a behavior of another type is skipped by as?.
            viewModel.stateFlow.collect { state ->
                binding.swipeContainer.isRefreshing = false
                // The app bar can be dragged only while the list shows sites.
                ((binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as? AppBarLayout.Behavior)
                    ?.setDragCallback(ScrollBehavior(state.error))
                binding.recyclerView.withModels(SitesModelBuilder(this@DashboardSitesFragment, state))
            }
        }
    }

    private fun handleEvent(event: DashboardSitesEvent) {
        when (event) {
            is DashboardSitesEvent.ShowSiteDetails ->
                getMainActivity().getNavController().navigate(ActionSiteDetailsDirection(event.location))

            is DashboardSitesEvent.ShowSortByOptions -> {
                // The checked item is the selection's position in SortOrder.values(); a selection
                // missing from the array gives -1, which checks nothing.
                val orders = SortOrder.values()
                // Back or a tap outside cancels the dialog and dispatches ClearSortBy; picking an
                // item calls dismiss instead, which is not a cancel.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.sites_sort_title)
                    .setSingleChoiceItems(
                        orders.map { getString(sortLabel(it)) }.toTypedArray(),
                        orders.indexOf(event.sortBySelection)
                    ) { dialog, which ->
                        viewModel.dispatch(DashboardSitesAction.ChangedSortBy(orders[which]))
                        // The choice and the apply go out as two actions, choice first, and the
                        // dialog closes only after both.
                        viewModel.dispatch(DashboardSitesAction.ApplySort)
                        dialog.dismiss()
                    }
                    .setOnCancelListener { viewModel.dispatch(DashboardSitesAction.ClearSortBy) }
                    .show()
            }

            is DashboardSitesEvent.ShowFilterBottomSheet -> showFilter(event.filterState)

            // Resets to the view model's defaultFilterState through the normal filter-change
            // action.
            DashboardSitesEvent.ClearAllFilters ->
                viewModel.dispatch(DashboardSitesAction.FilterStateChanged(DashboardSitesViewModel.defaultFilterState))

            DashboardSitesEvent.NavigateBack -> getMainActivity().getNavController().navigateUp()

            // These two events need nothing on this screen.
            DashboardSitesEvent.HideFilterSheet, DashboardSitesEvent.DismissSortBy -> Unit
        }
    }

    /**
     * One choice to include disabled sites, then one per site type; ALL stands for every type.
     */
    private fun showFilter(filterState: SiteFilterState) {
        // ALL is left out of the choices because it is only a stored shorthand for every type.
        val types = Visibility.values().filter { it != Visibility.ALL }
        // Index 0 is the disabled-sites choice and index i+1 is the i-th type. With ALL stored,
        // every type starts ticked, so two types with type {ALL} give [showDisabled, true, true].
        val checked = booleanArrayOf(filterState.showDisabled) +
            types.map { Visibility.ALL in filterState.type || it in filterState.type }
        // Type labels come from the enum names, lowercased and then capitalized, so a constant
        // FOO_BAR shows as Foo_bar.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.sites_filter_title)
            .setMultiChoiceItems(
                (listOf(getString(R.string.sites_filter_show_disabled)) + types.map { type -> type.name.lowercase().replaceFirstChar { it.uppercase() } }).toTypedArray(),
                checked
            ) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.sheet_filter_overview_apply_button) { _, _ ->
                val chosen = types.filterIndexed { index, _ -> checked[index + 1] }.toSet()
                // The item listener writes each tick into checked, so this reads the final choice.
                // All types ticked is stored as {ALL}, none as an empty set, and any other mix as
                // that set.
                viewModel.dispatch(
                    DashboardSitesAction.FilterStateChanged(
                        filterState.copy(
                            showDisabled = checked[0],
                            type = if (chosen.size == types.size) setOf(Visibility.ALL) else chosen
                        )
                    )
                )
            }
            .setNeutralButton(R.string.sheet_filter_overview_reset_button) { _, _ ->
                viewModel.dispatch(DashboardSitesAction.ReloadSites)
            }
            .show()
    }

    /**
     * The when covers every SortOrder, so a new constant fails to compile until it gets a label
     * here.
     */
    private fun sortLabel(order: SortOrder): Int = when (order) {
        SortOrder.A_TO_Z -> R.string.sites_sort_a_to_z
        SortOrder.Z_TO_A -> R.string.sites_sort_z_to_a
        SortOrder.NEAREST -> R.string.filtering_sort_by_nearest
        SortOrder.FARTHEST -> R.string.filtering_sort_by_farthest
    }
}
