package app.parcel.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.common.ui.NoResultSearchEpoxyHolder_
import me.direct4.business.common.ui.databinding.SheetGaltaRenSitesBinding
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSiteSelectionEpoxyHolder_
import me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel
import app.analytics.ScreenSource
import app.ui.actions.ErrorType
import app.ui.options.ScreenName
import me.direct4.business.ui.util.autoCleared
import errors.bind
import androidx.fragment.app.setFragmentResult
import recycler.doOnScroll
import result.Result
import app.util.bindNoResults
import selection.toCheckedMap

/**
 * Bottom sheet for picking parcel filter sites. The choice goes back to the caller as a fragment
 * result and is not applied here.
 */
class GaltaRenSitesSheet : NavConfiguration(), ScreenSource {

    companion object {
        const val RESULT_ARGS_SELECTED_SITES = "RESULT_ARGS_SELECTED_SITES"
        const val PARCEL_FILTER_LOCATIONS_BOTTOM_SHEET_RESULT_REQUEST_KEY =
            "PARCEL_FILTER_LOCATIONS_BOTTOM_SHEET_RESULT_REQUEST_KEY"
    }

    /**
     * The `!!` throws if the sheet was opened without an "ARGS_SCREEN" argument.
     */
    override val screen: ScreenName.CustomScreen
        get() = ScreenName.CustomScreen(requireArguments().getString("ARGS_SCREEN")!!)

    private val viewModel: GaltaRenSitesViewModel by viewModels()
    private var binding: SheetGaltaRenSitesBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetGaltaRenSitesBinding.bind(inflater.inflate(R.layout.sheet_parcel_filter_sites, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setBarHeight()
        behavior.I = false
        behavior.A(false)
        // With cancel off, the sheet closes only through the close button or back press. Both send
        // Dismiss, so the view model decides how it closes.
        isCancelable = false
        val rootLayout = binding.root
        rootLayout.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding()
            }
        }
        // Scrolling the list is reported as search activity for tracking.
        binding.recyclerView.doOnScroll(dialog!!) {
            viewModel.submitAction(GaltaRenAction.TrackingSearch(screen))
        }
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Returning true consumes the search key; other IME actions keep their default
                // handling.
                EditorInfo.IME_ACTION_SEARCH -> {
                    viewModel.submitAction(GaltaRenAction.ApplyFilter)
                    true
                }

                else -> false
            }
        }

        binding.closeButton.setOnClickListener {
            viewModel.submitAction(GaltaRenAction.Dismiss)
        }

        // Every text change, including clearing the field, sends the full query.
        binding.edtSearch.doAfterTextChanged {
            viewModel.submitAction(GaltaRenAction.Search(it.toString()))
        }

        binding.selectAllLabel.setOnClickListener {
            viewModel.submitAction(GaltaRenAction.SelectAllSites)
        }

        binding.swipeRefresh.setColorSchemeResources(R.color.primary_600)
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.submitAction(GaltaRenAction.Retry)
        }

        // The `state` flow carries one-off events and `stateFlow` carries what is drawn. Both
        // collectors stop with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                when (it) {
                    is NavigateBack -> {
                        // The result is stored under the request key before dismiss(), so the
                        // caller's listener receives the selected sites.
                        val bundle = Bundle()
                        bundle.putParcelable(RESULT_ARGS_SELECTED_SITES, it.selectedSites)
                        bundle.setFragmentResult(
                            this@GaltaRenSitesSheet,
                            PARCEL_FILTER_LOCATIONS_BOTTOM_SHEET_RESULT_REQUEST_KEY
                        )
                        dismiss()
                    }

                    ClearSelection -> {
                        val snackbar = Snackbar.j(binding.root, R.string.filtering_select_one)
                        snackbar.setAction(snackbar.context.getText(R.string.filtering_select_all)) {
                            viewModel.submitAction(GaltaRenAction.SelectAllSites)
                        }
                        snackbar.show()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->

                val selectedItems = state.items.toCheckedMap(state.selectedItems) { it.id }

                binding.recyclerView.withModels {
                    state.items.forEach { data ->
                        GaltaRenSiteSelectionEpoxyHolder_()
                            .id("ParcelSiteSelection ${data.id}")
                            .name(data.name)
                            .isChecked(selectedItems[data.id] == true)
                            .imagePath(data.images?.firstImage()?.path)
                            .onClickListener { checked ->
                                viewModel.submitAction(GaltaRenAction.TrackingSearch(screen))
                                if (checked) {
                                    viewModel.submitAction(GaltaRenAction.SelectLocation(data))
                                } else {
                                    viewModel.submitAction(GaltaRenAction.DeselectLocation(data))
                                }
                            }
                            .addTo(this)
                    }
                    // At most one extra row comes after the site rows. EMPTY_SEARCHING shows the
                    // current query; any other type shows an error row with retry.
                    val emptyState = state.emptyState
                    emptyState?.let {
                        when (it) {
                            ErrorType.EMPTY_SEARCHING -> NoResultSearchEpoxyHolder_()
                                .apply { bindNoResults(state.searchQuery) }
                                .addTo(this)

                            else -> ErrorItemEpoxyHolder_()
                                .apply { bind(requireContext(), it.name, it, state.serverResult as? Result.ErrorResult) }
                                .onPrimaryClickListener { viewModel.submitAction(GaltaRenAction.Retry) }
                                .addTo(this)
                        }
                    }
                }
                // Select-all is hidden while the last load ended in an error.
                binding.selectAllLabel.isVisible = state.serverResult !is Result.ErrorResult
                binding.selectAllCheckBox.c(
                    state.selectedItems is FilterSelectionList.AllSelected || (state.selectedItems as? FilterSelectionList.SelectedItems)?.items?.isEmpty() == false,
                    (state.selectedItems as? FilterSelectionList.SelectedItems)?.items?.isEmpty() == false
                )
                binding.swipeRefresh.setRefreshing(state.isRefreshing)
            }
        }

    }

    /**
     * Back press is always consumed; closing is left to the Dismiss handling.
     */
    override fun onBackPressed(): Boolean {
        viewModel.submitAction(GaltaRenAction.Dismiss)
        return true
    }
}
