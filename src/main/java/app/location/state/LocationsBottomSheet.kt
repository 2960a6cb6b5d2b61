/*
 * Bottom sheet for searching and picking a location. Text edits, swipe refresh, scrolling and row
 * clicks become LocationSearchAction submissions to LocationsViewModel. Two collectors tied to the
 * view lifecycle handle the view model's output. The events collector returns a SelectedLocation
 * to the caller as a fragment result and closes the sheet. The state collector drives the refresh
 * spinner and rebuilds the Epoxy list through LocationsModelBuilder. buildEpoxyModels adds one
 * titled section of location rows, plus an error row when an error result is given.
 */
package app.location.state

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import app.hilt.base2.BaseBottomSheetFragment
import app.ui.actions.getErrorMessage
import app.ui.actions.getErrorTitle
import app.util.setKeyboardVisibility
import androidx.fragment.app.setFragmentResult
import result.Result as LoadResult
import location.DialogScrollListener
import app.ui.options.ScreenName
import me.direct4.business.ui.util.autoCleared
import me.direct4.business.parcel.create.location.bindLocation
import com.airbnb.epoxy.EpoxyController
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.common.ui.ErrorSectionEpoxyHolder_
import me.direct4.business.parcel.create.location.AddParcelSiteSelectionEpoxyHolder_
import me.direct4.business.parcel.create.location.LocationsViewModel
import me.direct4.business.parcel.create.location.SectionTitleEpoxyHolder_
import me.direct4.business.parcel.databinding.SheetLocationSearchBinding
import me.direct4.data.main.model.response.LocationDto

class LocationsBottomSheet : BaseBottomSheetFragment(), ScreenSource {
    /**
     * A fixed screen name reported for this sheet; it is the same value TrackingSearch uses by
     * default.
     */
    override val screen: ScreenName
        get() = ScreenName.ObvaZaLocationsListModalScreen
    /**
     * Public because the helper callables, such as ClearSearchOnRefresh and SelectLocationAction,
     * reach the view model through their owner sheet.
     */
    val viewModel: LocationsViewModel by viewModels()
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private var binding: SheetLocationSearchBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment returns the root itself.
        binding =
            SheetLocationSearchBinding.bind(inflater.inflate(R.layout.sheet_location_search, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        expand()

        getBehavior().isHideable = false
        getBehavior().isDraggable = false

        // Together with the two lines above, swiping, back and outside taps cannot close the
        // sheet. Only the close button or a completed selection dismisses it.
        isCancelable = false

        binding.swipeContainer.setColorSchemeResources(R.color.primary_600)
        // Pull-to-refresh clears the search instead of reloading. The spinner is switched off
        // again only when state.refreshing turns false in the state collector.
        binding.swipeContainer.setOnRefreshListener(ClearSearchOnRefresh(this)::invoke)
        binding.ivCloseButton.setOnClickListener { dismiss() }
        // The callback submits a TrackingSearch action. dialog!! assumes the sheet is shown as a
        // dialog, which holds by the time onViewCreated runs.
        binding.recyclerView.addOnScrollListener(DialogScrollListener(10, binding.recyclerView, dialog!!) {
            viewModel.submitAction(
                LocationSearchAction.TrackingSearch()
            )
        })

        // The editor action only hides the keyboard. Returning true consumes it, and searching is
        // left to the text watcher.
        binding.edtSearch.setOnEditorActionListener { v, _, _ -> v.setKeyboardVisibility(requireActivity(), false); true }
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit submits the whole current text, with no debouncing here. Typing "ab"
                // sends Search("a") and then Search("ab"), and clearing the field sends a search
                // as well.
                viewModel.submitAction(LocationSearchAction.Search(s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Collectors run in the view lifecycle scope, so they stop when the view is destroyed and
        // never touch a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                // Only a SelectedLocation event returns the chosen site to the caller under the
                // request key.
                if (it is SelectedLocation) {
                    val bundle = Bundle()
                    // Add a selected location to the bundle
                    bundle.putParcelable("RESULT_ARGS_SELECTED_SITE", it.location)

                    // The request key and the bundle key must match what the calling screen reads.
                    // The sheet is dismissed only after the result has been set.
                    setFragmentResult("LOCATIONS_BOTTOM_SHEET_RESULT_REQUEST_KEY", bundle)
                    dismiss()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect {
                // Mirrors the state's refreshing flag, which is the only thing that stops the
                // spinner a swipe started.
                binding.swipeContainer.isRefreshing = it.refreshing
                // Each state emission rebuilds all list models from that state.
                binding.recyclerView.withModels(LocationsModelBuilder(this@LocationsBottomSheet, it))
            }
        }
    }

    /**
     * Adds one section to the controller: a title row, one row per location, and an error row only
     * when sectionError is non-null. An empty list yields just the title, plus the error row if
     * there is one.
     */
    fun buildEpoxyModels(
        title: String,
        @DrawableRes sectionIconRes: Int,
        locationItems: List<LocationDto>,
        sectionError: LoadResult.ErrorResult?,
        epoxyController: EpoxyController
    ) {
        // IDs include the title, so the title "ab" gives "Section title ab" and a new title gives
        // new IDs.
        SectionTitleEpoxyHolder_()
            .id("Section title $title")
            .title(title)
            .iconRes(sectionIconRes)
            .addTo(epoxyController)
        // Each row's click carries its own LocationDto, so selecting a row submits that exact
        // location.
        locationItems.forEach {
            val holder = AddParcelSiteSelectionEpoxyHolder_()
            holder.bindLocation(it)
            holder
                .onClickListener(SelectLocationAction2(this, it))
                .addTo(epoxyController)
        }

        sectionError?.let {

            // requireContext throws if the sheet is detached; models are only built while it is
            // attached.
            val context = requireContext()

            // The error row ID also includes the title; its click goes to RetryLoadAction.
            ErrorSectionEpoxyHolder_()
                .id("Alert dialog $title")
                .title(it.getErrorTitle())
                .message(it.getErrorMessage(context))
                .onClickListener(RetryLoadAction(this))
                .addTo(epoxyController)
        }
    }

    companion object
}
