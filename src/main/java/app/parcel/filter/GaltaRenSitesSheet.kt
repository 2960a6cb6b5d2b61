/*
 * Shows a bottom sheet where the user searches for sites and checks them, and sends every input to
 * the view model as a GaltaRenAction. Two coroutines tied to the view lifecycle drive the screen.
 * One collects one-shot events: it either publishes the selection as a fragment result and
 * dismisses, or offers a select-all snackbar. The other rebuilds the Epoxy rows, the select-all
 * controls and the refresh indicator from each state emission. Callers receive the selection
 * through setResultListener, which listens on the same request key that the sheet writes its
 * result under.
 */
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
import app.util.bindError
import app.parcel.members.BindingBottomSheet
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import me.direct4.data.main.model.response.LocationDto
import androidx.fragment.app.setFragmentResult
import app.util.doOnScroll
import result.Result
import app.util.bindNoResults
import app.util.toCheckedMap

class GaltaRenSitesSheet : BindingBottomSheet(), ScreenSource {

    companion object {
        /**
         * Bundle key that holds the selection in the published result. The request key below must
         * stay identical to the key that setResultListener registers on.
         */
        const val RESULT_ARGS_SELECTED_SITES = "RESULT_ARGS_SELECTED_SITES"
        const val PARCEL_FILTER_LOCATIONS_BOTTOM_SHEET_RESULT_REQUEST_KEY =
            "PARCEL_FILTER_LOCATIONS_BOTTOM_SHEET_RESULT_REQUEST_KEY"

        /** Hands the chosen sites to [listener] each time the sheet goes back with a choice. */
        @Suppress("UNCHECKED_CAST")
        fun setResultListener(fragmentManager: FragmentManager, owner: LifecycleOwner, listener: (FilterSelectionList<LocationDto>) -> Unit) =
            fragmentManager.setFragmentResultListener(PARCEL_FILTER_LOCATIONS_BOTTOM_SHEET_RESULT_REQUEST_KEY, owner,
                SitesResultListener(0) { listener(it as FilterSelectionList<LocationDto>) })
    }

    /**
     * Throws if the sheet was created without arguments or without an "ARGS_SCREEN" string.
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
        // With dragging, hiding and cancelling disabled, the sheet closes only through the Dismiss
        // action and the resulting NavigateBack event.
        setUpSheet()
        getBehavior().isDraggable = false
        getBehavior().isHideable = false
        isCancelable = false
        val rootLayout = binding.root
        // Pads the root by the status and navigation bar insets so that content stays clear of the
        // system bars.
        rootLayout.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding()
            }
        }
        binding.recyclerView.doOnScroll(dialog!!) {
            viewModel.submitAction(GaltaRenAction.TrackingSearch(screen))
        }
        // Only the keyboard's search action applies the filter and consumes the event. Every other
        // action returns false, so the editor's default handling still runs.
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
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

        // Every text change, including clearing the field, submits the full current text as a new
        // Search.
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

        // Plain launch on the view lifecycle scope, so events are collected until the view is
        // destroyed, including while the sheet is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                when (it) {
                    is NavigateBack -> {
                        val bundle = Bundle()
                        bundle.putParcelable(RESULT_ARGS_SELECTED_SITES, it.selectedSites)
                        // The result is set before dismiss, so it is already stored under the
                        // request key when the sheet closes.
                        setFragmentResult(
                            PARCEL_FILTER_LOCATIONS_BOTTOM_SHEET_RESULT_REQUEST_KEY,
                            bundle
                        )
                        dismiss()
                    }

                    // Warns that at least one site must be selected, and offers select-all as the
                    // snackbar action.
                    ClearSelection -> {
                        val snackbar = Snackbar.make(binding.root, R.string.filtering_select_one, Snackbar.LENGTH_LONG)
                        snackbar.setAction(snackbar.context.getText(R.string.filtering_select_all)) {
                            viewModel.submitAction(GaltaRenAction.SelectAllSites)
                        }
                        snackbar.show()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every state emission rebuilds all models; Epoxy then diffs them against the previous
            // build by id.
            viewModel.stateFlow.collect { state ->

                val selectedItems = state.items.toCheckedMap(state.selectedItems) { it.id }

                binding.recyclerView.withModels {
                    state.items.forEach { data ->
                        GaltaRenSiteSelectionEpoxyHolder_()
                            .id("ParcelSiteSelection ${data.id}")
                            .name(data.name)
                            .isChecked(selectedItems[data.id] == true)
                            .imagePath(data.images?.firstImage()?.imagePath)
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
                    // The empty-state row is appended after any site rows. EMPTY_SEARCHING shows
                    // the no-results row for the current query. Every other type shows an error
                    // row with retry, and it receives serverResult only when that is an
                    // ErrorResult, otherwise null.
                    val emptyState = state.emptyState
                    emptyState?.let {
                        when (it) {
                            ErrorType.EMPTY_SEARCHING -> NoResultSearchEpoxyHolder_()
                                .apply { bindNoResults(state.searchQuery) }
                                .addTo(this)

                            else -> ErrorItemEpoxyHolder_()
                                .apply { bindError(requireContext(), it.name, it, state.serverResult as? Result.ErrorResult) }
                                .onPrimaryClickListener { viewModel.submitAction(GaltaRenAction.Retry) }
                                .addTo(this)
                        }
                    }
                }
                // The select-all label is hidden while the last server result is an error.
                binding.selectAllLabel.isVisible = state.serverResult !is Result.ErrorResult
                // With AllSelected the flags are (true, false); with a non-empty SelectedItems
                // they are (true, true); with an empty SelectedItems they are (false, false).
                binding.selectAllCheckBox.c(
                    state.selectedItems is FilterSelectionList.AllSelected || (state.selectedItems as? FilterSelectionList.SelectedItems)?.items?.isEmpty() == false,
                    (state.selectedItems as? FilterSelectionList.SelectedItems)?.items?.isEmpty() == false
                )
                binding.swipeRefresh.setRefreshing(state.success)
            }
        }

    }

    /**
     * Back goes through the same Dismiss action as the close button, and returning true consumes
     * it.
     */
    override fun onBackPressed(): Boolean {
        viewModel.submitAction(GaltaRenAction.Dismiss)
        return true
    }
}
