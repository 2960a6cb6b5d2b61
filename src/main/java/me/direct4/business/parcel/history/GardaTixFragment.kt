package me.direct4.business.parcel.history

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import chipbinding.ChipFilterBinding

import com.google.android.material.snackbar.Snackbar

import dev.chrisbanes.insetter.applyInsetter

import java.time.temporal.ChronoUnit

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import me.direct4.business.R

import pagination.onEndReached

import parcelbinding.FragmentGardaTixBinding

import galtaren.action.GaltaRenBottomSheet

import app.parcels.history.ActionParcelDetails
import gardatix.HistoryAction
import gardatix.HistoryState
import app.parcels.history.InjectableFragment

import app.repository.UserCompaniesRepository

import app.ui.options.ScreenName

import app.analytics.Event
import app.analytics.ScreenSource

import app.permissions.addIcon

import util.dpToPx
import app.util.setKeyboardVisibility

import ui.binding2.FragmentViewBindingDelegate

class GardaTixFragment : InjectableFragment(R.layout.fragment_parcel_history),
    ScreenSource {

    @Inject
    lateinit var tracker: UserCompaniesRepository

    private val viewModel: GardaTixViewModel by viewModels()
    private val binding by FragmentViewBindingDelegate(FragmentGardaTixBinding::class.java, this)

    override fun onResume() {
        super.onResume()
        binding.edtSearch.setKeyboardVisibility(mainActivity, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Toolbar gets a margin below the status bar; the coordinator is padded for the keyboard
        // and navigation bar so content stays above them.
        binding.toolbar.applyInsetter {
            type(statusBars = true) { margin(vertical = true) }
        }
        binding.coordinator.applyInsetter {
            type(ime = true, navigationBars = true) { padding(vertical = true) }
        }
        setupToolbar(binding.toolbar)

        binding.incFilterButton.root.setOnClickListener { viewModel.submitAction(HistoryAction.OpenFilterBottomSheet()) }

        binding.swipeContainer.setColorSchemeResources(R.color.primary_600)
        binding.swipeContainer.setOnRefreshListener { viewModel.submitAction(HistoryAction.LoadHistory()) }

        binding.recyclerView.onEndReached(requireActivity()) {
            viewModel.submitAction(HistoryAction.TrackingSearch())
        }

        binding.edtSearch.setOnEditorActionListener { _, _, _ ->
            viewModel.submitAction(HistoryAction.SearchTrackingNumber())
            // Returning true consumes the editor action, so the keyboard's default handling does
            // not run.
            true
        }
        binding.edtSearch.doAfterTextChanged { text ->
            viewModel.submitAction(HistoryAction.TrackingChange(text.toString()))
        }
        // Fires on both gaining and losing focus, and clears the list either way.
        binding.edtSearch.setOnFocusChangeListener { _, _ -> viewModel.submitAction(HistoryAction.ClearList) }

        // One-shot events such as navigation and opening the sheet; collected in the view
        // lifecycle scope so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                when (state) {
                    is HistoryState.ShowParcelDetails -> {
                        mainActivity.navController.n(
                            ActionParcelDetails(
                                state.companyDeliveryDto.id,
                                state.companyDeliveryDto
                            )
                        )
                        tracking.track(
                            Event.ParcelViewedEvent(
                                state.companyDeliveryDto.id,
                                ScreenName.GardaTixScreen
                            )
                        )
                    }

                    is HistoryState.ShowFilterBottomSheet -> {
                        GaltaRenBottomSheet.newInstance(
                            filterState = state.filterState,
                            defaultState = GardaTixViewModel.defaultFilterState,
                            filterOptions = state.filterOptions,
                            openFilterOption = state.openFilterOption,
                            overviewScreen = ScreenName.GardaTixFiltersOverviewModalScreen,
                            statusScreen = ScreenName.GardaTixFiltersStatusModalScreen,
                            displayStyleScreen = null,
                            employeeScreen = ScreenName.GardaTixFiltersEmployeeModalScreen,
                            typeScreen = ScreenName.GardaTixFiltersTypeModalScreen,
                            dateScreen = ScreenName.GardaTixFiltersDateModalScreen
                        ).show(childFragmentManager, null)
                    }

                    HistoryState.ResetFilterAction -> {}
                }
            }
        }

        // Full screen state; every emission redraws the badge, list, chips and refresh indicator.
        viewLifecycleOwner.lifecycleScope.launch {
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
                val grouped = state.deliveries.groupBy { it.dateTime.truncatedTo(ChronoUnit.DAYS) }.toSortedMap()
                binding.recyclerView.withModels {
                    grouped.forEach { (date, deliveries) ->
                        historyHeader {
                            // The date in the id keeps each day's header distinct; model ids must
                            // be unique within one build of the list.
                            id("history:header:$date")
                            titleRes(R.string.parcel_list_title)
                        }
                        deliveries.forEach { delivery ->
                            historyAdapterCard {
                                // Keyed by delivery id, so the same delivery listed twice would
                                // produce two models with the same id.
                                id("history:delivery:${delivery.id}")
                                companyDelivery(delivery)
                                userCompany(state.userCompany)
                                onClick { _ -> viewModel.submitAction(HistoryAction.InspectParcelDetails(delivery)) }
                            }
                        }
                    }
                }

                binding.scrollFilterChips.visibility = if (state.activeFilters.isEmpty()) View.GONE else View.VISIBLE
                // This collector runs on every state emission, so the old chips are removed first;
                // otherwise each update would add a second copy of every filter chip.
                binding.filterChipsGroup.removeAllViews()
                state.activeFilters.forEach { filter ->
                    val chipItemBinding = ChipFilterBinding.inflate(layoutInflater)
                    val chip = chipItemBinding.root
                    chip.text = filter.getLabel(requireContext())
                    chip.setChipIconResource(filter.iconRes)
                    chip.setOnClickListener { viewModel.submitAction(HistoryAction.OpenFilterBottomSheet(filter = filter)) }
                    chip.setOnCloseIconClickListener { viewModel.submitAction(HistoryAction.RemoveFilter(filter)) }
                    binding.filterChipsGroup.addView(chip)
                }
                // Driven only by isLoading, so the pull-to-refresh spinner also stops once a load
                // finishes.
                binding.swipeContainer.isRefreshing = state.isLoading
            }
        }

        // Registered on childFragmentManager, the same manager the sheet is shown with, and tied
        // to the view lifecycle so the listener is dropped with the view.
        GaltaRenBottomSheet.setOverviewResultListener(childFragmentManager, viewLifecycleOwner) { newFilterState, defaultState ->
            viewModel.submitAction(HistoryAction.ApplyFilters(newFilterState))
            // The snackbar appears only when the sheet passes back a defaultState; its undo action
            // applies that state.
            if (defaultState != null) {
                val snackbarText = getString(R.string.filtering_reset_default)
                val undo = getString(R.string.general_undo)
                val snackbar = Snackbar.make(binding.root, snackbarText, Snackbar.LENGTH_LONG)

                // Throws if the drawable resource cannot be loaded.
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_funnel_regular)!!
                snackbar.addIcon(
                    drawable,
                    ContextCompat.getColor(requireContext(), R.color.icon_default),
                    8.dpToPx
                )
                snackbar.setAction(undo) {
                    viewModel.submitAction(HistoryAction.ApplyFilters(defaultState))
                }
                snackbar.show()
            }
        }
    }

    override val screen: ScreenName
        get() = ScreenName.GardaTixScreen
}
