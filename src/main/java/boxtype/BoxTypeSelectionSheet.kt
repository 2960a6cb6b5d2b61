/*
 * Bottom sheet that lists box models as radio rows with their available counts and hands the
 * picked one back to the caller. Taps, pull-to-refresh and the close button are all sent to the
 * view model as BoxTypeAction values. The view model's state flow redraws the rows, the error row
 * and the spinner. Its events flow carries a selection, which is packed into a fragment result
 * before the sheet dismisses itself. Both collectors run in the view lifecycle scope, so they stop
 * when the view is destroyed.
 */
package boxtype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import app.analytics.ScreenSource
import app.hilt.base2.BaseBottomSheetFragment
import me.direct4.business.ui.util.autoCleared
import app.ui.actions.ErrorType
import app.util.bindError

import kotlinx.coroutines.launch

import me.direct4.business.R
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.parcel.create.boxtype.BoxTypeSelectionViewModel
import me.direct4.business.parcel.create.boxtype.ItemBoxTypeRadioBtnEpoxyHolder_
import me.direct4.business.parcel.databinding.SheetBoxTypeBinding

import app.ui.options.ScreenName

class BoxTypeSelectionSheet : BaseBottomSheetFragment(), ScreenSource {

    /**
     * Assigned in onCreateView, so every use must come after it.
     */
    private var binding by autoCleared<SheetBoxTypeBinding>()

    /**
     * Fragment-scoped, so the same view model outlives configuration changes of this sheet.
     */
    private val viewModel: BoxTypeSelectionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetBoxTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {

            // Closing is routed through the view model instead of calling dismiss here.
            binding.ivCloseButton.setOnClickListener {
                viewModel.onAction(BoxTypeAction.OnDismiss)
            }

            swipeContainer.setColorSchemeResources(R.color.primary_600)
            // Pull-to-refresh sends the same retry action as the error row's button.
            swipeContainer.setOnRefreshListener {
                viewModel.onAction(
                    BoxTypeAction.OnRetry
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only SelectedBoxType events are handled; other event types are ignored.
            viewModel.events.collect { event ->
                if (event is SelectedBoxType) {
                    val bundle = Bundle()
                    bundle.putParcelable(RESULT_ARGS_SELECTED_BOX, event.selectedBoxType)
                    // The result is set before dismiss; callers listen on
                    // BOX_TYPE_RESULT_REQUEST_KEY and read the parcelable under
                    // RESULT_ARGS_SELECTED_BOX.
                    setFragmentResult(BOX_TYPE_RESULT_REQUEST_KEY, bundle)
                    dismiss()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                binding.recyclerView.withModels {
                    // Every state emission rebuilds the whole list. Row ids come from modelName,
                    // so names must be unique within one list. A row is checked only when its
                    // modelType equals state.selectedType.
                    state.items.forEach { topUp ->
                        ItemBoxTypeRadioBtnEpoxyHolder_()
                            .id("ItemBoxTypeRadioBtn ${topUp.modelName}")
                            .context(requireContext())
                            .box(topUp)
                            .name(topUp.modelName)
                            .availableCount(topUp.count)
                            .selected(
                                topUp.modelType == state.selectedType
                            )
                            .onClickListener {
                                viewModel.onAction(BoxTypeAction.OnSelect(topUp))
                            }
                            .addTo(this)
                    }

                    // On error the sheet expands and an error row is added after any item rows.
                    // Without an error, the behavior's state is set as shown.
                    if (null != state.error) {
                        expand()
                        val errorHolder = ErrorItemEpoxyHolder_()
                        errorHolder.bindError(
                            requireContext(),
                            "Box type",
                            ErrorType.SERVER_ERROR,
                            state.error
                        )
                        errorHolder
                            .onPrimaryClickListener {
                                viewModel.onAction(BoxTypeAction.OnRetry)
                            }
                            .addTo(this)
                    } else {
                        getBehavior().setState(4)
                    }
                }

                // The spinner follows isLoading on each emission, including refreshes started by a
                // swipe.
                binding.swipeContainer.isRefreshing = state.isLoading
            }
        }
    }

    override val screen: ScreenName
        get() = ScreenName.ObvaZaAvailableSpacesModalScreen

    companion object {
        // Fragment result keys for the selected box type
        const val BOX_TYPE_RESULT_REQUEST_KEY = "BOX_TYPE_BOTTOM_SHEET_RESULT_REQUEST_KEY"
        const val RESULT_ARGS_SELECTED_BOX = "RESULT_ARGS_SELECTED_BOX"
    }
}
