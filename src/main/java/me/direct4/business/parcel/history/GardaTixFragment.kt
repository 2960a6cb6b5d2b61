/*
 * Shows a searchable, filterable list of parcel deliveries grouped by day and routes every user
 * input through the view model. Search typing, the editor action, focus changes, scrolling, swipe
 * refresh, the filter button and chip taps are each turned into a GardaTixAction and passed to
 * viewModel.submitAction. Two coroutines tied to the view lifecycle read the view model's output.
 * One handles one-off events that navigate to parcel details or open the filter bottom sheet. The
 * other redraws the filter badge, list, chips and refresh spinner from each state. Filter results
 * come back from the bottom sheet through a result listener and are sent in as FilterStateChanged.
 */
package me.direct4.business.parcel.history

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import chipbinding.ChipFilterBinding

import com.google.android.material.snackbar.Snackbar

import dev.chrisbanes.insetter.applyInsetter

import java.time.temporal.ChronoUnit

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import me.direct4.business.R

import app.util.doOnScroll

import parcelbinding.FragmentGardaTixBinding

import galtaren.action.GaltaRenBottomSheet

import app.parcels.history.ActionParcelDetails
import app.parcels.history.GardaTixAction
import app.parcels.history.GardaTixAction2
import app.parcels.history.GardaTixModelBuilder
import app.parcels.history.InjectableFragment

import app.repository.UserCompaniesRepository

import app.ui.options.ScreenName

import app.analytics.Event
import app.analytics.ScreenSource

import app.util.addIcon

import util.dpToPx
import app.util.setKeyboardVisibility

import ui.binding2.FragmentViewBindingDelegate

class GardaTixFragment : InjectableFragment(R.layout.fragment_parcel_history),
    ScreenSource {

    @Inject
    lateinit var userCompaniesRepository: UserCompaniesRepository

    val viewModel: GardaTixViewModel by viewModels()
    private val binding by FragmentViewBindingDelegate(FragmentGardaTixBinding::class.java, this)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the search field's keyboard is hidden each time the fragment
        // comes back to the foreground.
        binding.edtSearch.setKeyboardVisibility(requireActivity(), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar gets a vertical margin for the status bar, and the coordinator gets vertical
        // padding for the keyboard and navigation bar, so content is not drawn beneath them.
        binding.toolbar.applyInsetter {
            type(statusBars = true) { margin(vertical = true) }
        }
        binding.coordinator.applyInsetter {
            type(ime = true, navigationBars = true) { padding(vertical = true) }
        }
        setupToolbar(binding.toolbar)

        binding.incFilterButton.root.setOnClickListener { viewModel.submitAction(GardaTixAction.ShowFilters) }

        binding.swipeContainer.setColorSchemeResources(R.color.primary_600)
        binding.swipeContainer.setOnRefreshListener { viewModel.submitAction(GardaTixAction.Refresh) }

        // Scrolling sends TrackingSearch with its default arguments, the same action sent by the
        // editor action and by focus changes.
        binding.recyclerView.doOnScroll(requireActivity()) {
            viewModel.submitAction(GardaTixAction.TrackingSearch())
        }

        binding.edtSearch.setOnEditorActionListener { _, _, _ ->
            viewModel.submitAction(GardaTixAction.TrackingSearch())
            // Returning true marks the editor action as handled, so the default handling for that
            // IME action is skipped.
            true
        }
        // Sends the whole current text on every change, so each keystroke produces its own Search
        // action.
        binding.edtSearch.doAfterTextChanged { text ->
            viewModel.submitAction(GardaTixAction.Search(text.toString()))
        }
        // Fires on both gaining and losing focus, and tracks the search typed so far either way.
        binding.edtSearch.setOnFocusChangeListener { _, _ -> viewModel.submitAction(GardaTixAction.TrackingSearch()) }

        // Both collectors run in the view lifecycle scope, so they stop when the view is destroyed
        // and never write to a binding whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { state ->
                when (state) {
                    is GardaTixAction2.ShowParcelDetails -> {
                        findNavController().navigate(
                            ActionParcelDetails(
                                state.companyDeliveryDto.id,
                                state.companyDeliveryDto
                            )
                        )
                        // The view is tracked after navigation starts, using the same delivery id
                        // that was passed to the details destination.
                        tracking.track(
                            Event.ParcelViewedEvent(
                                state.companyDeliveryDto.id,
                                ScreenName.GardaTixScreen
                            )
                        )
                    }

                    is GardaTixAction2.ShowFilterBottomSheet -> {
                        // The sheet is shown on childFragmentManager, the same manager that the
                        // result listener further down registers on. No location screen is given.
                        GaltaRenBottomSheet.newInstance(
                            filterState = state.filterState,
                            defaultFilterState = GardaTixViewModel.defaultFilterState,
                            filterOptions = state.filterOptions,
                            openFilterOption = state.openFilterOption,
                            screen = ScreenName.GardaTixFiltersOverviewModalScreen,
                            screenStatus = ScreenName.GardaTixFiltersStatusModalScreen,
                            screenLocation = null,
                            screenMembers = ScreenName.GardaTixFiltersEmployeeModalScreen,
                            screenType = ScreenName.GardaTixFiltersTypeModalScreen,
                            screenDate = ScreenName.GardaTixFiltersDateModalScreen
                        ).show(childFragmentManager, null)
                    }

                    // Reset events need no UI work in this fragment.
                    GardaTixAction2.ResetFilterAction -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission redraws everything. With two active filters the badge shows "2" on
            // the neutral background. With none the badge is gone and the button uses the primary
            // background.
            viewModel.stateFlow.collect { state ->
                binding.incFilterButton.tvFilterCount.visibility =
                    if (state.activeFilters.isEmpty()) View.GONE else View.VISIBLE
                binding.incFilterButton.tvFilterCount.text = state.activeFilters.size.toString()
                binding.incFilterButton.root.setBackgroundResource(
                    if (state.activeFilters.isNotEmpty()) R.drawable.bg_rounded_on_neutral
                    else R.drawable.bg_rounded_on_primary
                )
                binding.recyclerView.isVisible = true
                // Deliveries grouped by day, oldest day first
                val grouped = state.deliveries.groupBy { it.created.truncatedTo(ChronoUnit.DAYS) }.toSortedMap()
                // The day-keyed map is passed together with the full state and this fragment, so
                // the builder can rebuild every row from one snapshot.
                binding.recyclerView.withModels(GardaTixModelBuilder(state, grouped, this@GardaTixFragment))

                binding.scrollFilterChips.visibility = if (state.activeFilters.isEmpty()) View.GONE else View.VISIBLE
                // Chips are rebuilt from scratch on each state, and clearing the group first keeps
                // old chips from piling up.
                binding.filterChipsGroup.removeAllViews()
                state.activeFilters.forEach { filter ->
                    val chipItemBinding = ChipFilterBinding.inflate(layoutInflater)
                    val chip = chipItemBinding.root
                    chip.text = filter.label(requireContext())
                    chip.setChipIconResource(filter.iconRes)
                    // Tapping a chip selects that filter's option, while its close icon clears it.
                    chip.setOnClickListener { viewModel.submitAction(GardaTixAction.SelectFilterOption(filter.option)) }
                    chip.setOnCloseIconClickListener { viewModel.submitAction(GardaTixAction.ClearFilterOption(filter.option)) }
                    binding.filterChipsGroup.addView(chip)
                }
                // Follows isLoading alone, so the spinner started by a swipe stops only once the
                // state reports that loading has finished.
                binding.swipeContainer.isRefreshing = state.isLoading
            }
        }

        // Registered with the view lifecycle owner, so results are delivered only while the view
        // exists.
        GaltaRenBottomSheet.setOverviewResultListener(childFragmentManager, viewLifecycleOwner) { newFilterState, defaultState ->
            viewModel.submitAction(GardaTixAction.FilterStateChanged(newFilterState))
            // A non-null default state means the filters were reset. A snackbar then offers undo,
            // which submits that returned state.
            if (defaultState != null) {
                val snackbarText = getString(R.string.filtering_reset_default)
                val undo = getString(R.string.general_undo)
                val snackbar = Snackbar.make(binding.root, snackbarText, Snackbar.LENGTH_LONG)

                // The non-null assertion throws if the drawable cannot be loaded.
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_funnel_regular)!!
                snackbar.addIcon(
                    drawable,
                    ContextCompat.getColor(requireContext(), R.color.icon_default),
                    8.dpToPx
                )
                snackbar.setAction(undo) {
                    viewModel.submitAction(GardaTixAction.FilterStateChanged(defaultState))
                }
                snackbar.show()
            }
        }
    }

    /**
     * Reports this screen's name to ScreenSource, the same value used when tracking parcel views
     * above.
     */
    override val screen: ScreenName
        get() = ScreenName.GardaTixScreen
}
