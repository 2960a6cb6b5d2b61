/*
 * Shows a bottom sheet listing box sizes with their available counts as radio rows, and passes
 * close taps, pull-to-refresh, retry and row taps to the view model as BoxSizeEvent values. Two
 * coroutines tied to the view lifecycle collect from the view model. One rebuilds the list from
 * each state. The other waits for NavigateBack, hands the chosen size back through a fragment
 * result and closes the sheet. The sheet keeps no selection of its own, so which row is checked
 * comes only from the state.
 */
package boxsize

import app.analytics.ScreenSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.actions.ErrorType
import app.util.bindError
import app.hilt.base2.BaseBottomSheetFragment
import app.util.setKeyboardVisibility
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.parcel.create.boxsize.BoxSizeSelectionViewModel
import me.direct4.business.parcel.create.boxsize.ItemBoxSizeRadioBtnEpoxyHolder_
import me.direct4.business.parcel.databinding.SheetBoxSizeBinding
import me.direct4.business.ui.util.autoCleared
import ui.parcel.resources.getBoxSizeName
import app.ui.options.ScreenName

/**
 * Bottom sheet for selecting available space sizes in a list to store parcel in store.
 */
class BoxSizeSelectionSheet : BaseBottomSheetFragment(), ScreenSource {

    /**
     * The binding for the view.
     */
    private var binding: SheetBoxSizeBinding by autoCleared()

    /**
     * The viewModel for this screen,
     */
    private val viewModel: BoxSizeSelectionViewModel by viewModels()

    /**
     * Screen identity this sheet reports through ScreenSource.
     */
    override val screen: ScreenName
        get() = ScreenName.ObvaZaAvailableSpacesModalScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is auto-cleared, so it is usable only between this call and the destruction
        // of the view.
        binding = SheetBoxSizeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ivCloseButton.setOnClickListener {
            viewModel.submitAction(BoxSizeEvent.Dismiss)
        }
        binding.swipeContainer.setColorSchemeResources(R.color.primary_600)
        binding.swipeContainer.setOnRefreshListener {
            viewModel.submitAction(BoxSizeEvent.OnRetry)
        }

        // Navigation events arrive on effects, and anything other than NavigateBack is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collect { action ->
                if (action is NavigateBack) {
                    val result = Bundle().apply {
                        // The size travels as a Parcelable under RESULT_ARGS_SELECTED_SIZE, so the
                        // receiver must read it with the same key.
                        putParcelable(RESULT_ARGS_SELECTED_SIZE, action.selectedBoxType)
                    }

                    // The result is stored under the request key before dismiss(), so it is
                    // already set when the sheet closes.
                    setFragmentResult(
                        SPACE_SIZE_BOTTOM_SHEET_RESULT_REQUEST_KEY,
                        result
                    )
                    dismiss()
                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect {
                // Each state emission rebuilds every model, and Epoxy diffs the new rows against
                // the old ones by id.
                binding.recyclerView.withModels {

                    it.items.forEach { boxSizeRV ->
                        val context = requireContext()
                        // The id is derived from the size value, which keeps a row's identity
                        // stable across rebuilds. For example, if selectedBoxSize is null, no row
                        // is checked.
                        ItemBoxSizeRadioBtnEpoxyHolder_()
                            .id("ItemBoxSizeRadioBtn ${boxSizeRV.spaceSize!!.value}")
                            .context(context)
                            .name(boxSizeRV.spaceSize!!.getBoxSizeName(context))
                            .availableCount(boxSizeRV.count)
                            .selected(boxSizeRV.spaceSize == it.selectedBoxSize)
                            .onClickListener {
                                // A tap only reports the choice. The sheet closes later, when the
                                // view model emits NavigateBack on effects, as selectSize does.
                                viewModel.submitAction(
                                    BoxSizeEvent.OnSelect(
                                        boxSizeRV.spaceSize!!
                                    )
                                )
                            }
                            .addTo(this)
                    }

                    // The error row goes after any size rows, and the keyboard is hidden each time
                    // an error state is drawn.
                    if (it.errorResult != null) {
                        binding.root.setKeyboardVisibility(requireActivity(), false)
                        // The fixed id allows at most one error row. Its button sends OnRetry,
                        // just like a swipe.
                        ErrorItemEpoxyHolder_()
                            .bindError(
                                context = requireContext(),
                                id = "Box type",
                                errorType = ErrorType.SERVER_ERROR,
                                error = it.errorResult
                            )
                            .onPrimaryClickListener { viewModel.submitAction(BoxSizeEvent.OnRetry) }
                            .addTo(this@withModels)
                    } else {
                        // The sheet is collapsed on every error-free state, including after the
                        // user has expanded it.
                        getBehavior().state = BottomSheetBehavior.STATE_COLLAPSED
                    }

                }
                // The spinner follows state.refreshing, so it stops only once the view model
                // clears that flag.
                binding.swipeContainer.isRefreshing = it.refreshing
            }
        }
    }

    /**
     * Callers listen with SPACE_SIZE_BOTTOM_SHEET_RESULT_REQUEST_KEY and read the size from
     * RESULT_ARGS_SELECTED_SIZE.
     */
    companion object {
        /** Bundle key of the selected size in the fragment result. */
        const val RESULT_ARGS_SELECTED_SIZE = "RESULT_ARGS_SELECTED_SIZE"

        /** Request key of the fragment result sent by this sheet. */
        const val SPACE_SIZE_BOTTOM_SHEET_RESULT_REQUEST_KEY = "SPACE_SIZE_BOTTOM_SHEET_RESULT_REQUEST_KEY"
    }
}
