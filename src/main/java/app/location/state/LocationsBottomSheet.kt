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
import app.dismiss.DismissBehavior
import app.editor.EditorActionDelegate
import app.errors.asSiteErrorDetail
import app.errors.asSiteErrorTitle
import androidx.fragment.app.setFragmentResult
import app.load.LoadResult
import app.refresh.RefreshAction
import app.scroll.ListScrollHelper
import app.ui.options.ScreenName
import app.views.TextHighlighter
import com.airbnb.epoxy.EpoxyController
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.common.ui.ErrorSectionEpoxyHolder_
import me.direct4.business.parcel.create.location.AddParcelSiteSelectionEpoxyHolder_
import me.direct4.business.parcel.create.location.LocationsViewModel
import me.direct4.business.parcel.create.location.SectionTitleEpoxyHolder_
import me.direct4.business.parcel.databinding.SheetLocationSearchBinding
import me.direct4.data.main.model.response.LocationDto

class LocationsBottomSheet : LocationsBottomSheetBase(), ScreenSource {
    override val screen: ScreenName
        get() = ScreenName.ObvaZaLocationsListModalScreen
    /**
     * Public because SelectLocationAction and the clear-search helpers submit through it.
     */
    val viewModel: LocationsViewModel by viewModels()
    /**
     * Assigned in onCreateView and read by the collectors below only while the view exists.
     */
    private var binding: SheetLocationSearchBinding by TextHighlighter.autoCleared(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            SheetLocationSearchBinding.bind(inflater.inflate(R.layout.sheet_location_search, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        q0()

        r0().I = false
        r0().A(false)

        k0(false)

        binding.swipeContainer.setColorSchemeResources(R.color.primary_600)
        binding.swipeContainer.setOnRefreshListener(RefreshAction(16, this))
        binding.ivCloseButton.setOnClickListener(DismissBehavior(26, this))
        // The callback submits a TrackingSearch whose default screen matches this sheet's screen.
        ListScrollHelper.attach(binding.recyclerView, C0!!) {
            viewModel.submitAction(
                LocationSearchAction.TrackingSearch()
            )
        }

        binding.edtSearch.setOnEditorActionListener(EditorActionDelegate(2, this))
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit, including deleting all text, submits a Search with the full current
                // text.
                viewModel.submitAction(LocationSearchAction.Search(s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Collected on the view lifecycle scope, so collection is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                // Only a ParcelCallbacks state returns the chosen site to the caller under the
                // request key.
                if (it is ParcelCallbacks) {
                    val bundle = Bundle()
                    // Add a selected location to the bundle
                    bundle.putParcelable("RESULT_ARGS_SELECTED_SITE", it.site)

                    setFragmentResult(bundle, this@LocationsBottomSheet, "LOCATIONS_BOTTOM_SHEET_RESULT_REQUEST_KEY")
                    f0()
                }
            }
        }

        // Each emission updates the refresh indicator and rebuilds all list models.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect {
                binding.swipeContainer.isRefreshing = it.refreshing
                binding.recyclerView.withModels(LocationsModelBuilder(this@LocationsBottomSheet, it))
            }
        }
    }

    /**
     * Models are added in order: section title, one row per site, then the error section when
     * present.
     */
    fun buildEpoxyModels(
        currentQuery: String,
        @DrawableRes iconRes: Int,
        sites: List<LocationDto>,
        error: LoadResult.ErrorResult?,
        controller: EpoxyController
    ) {
        // IDs include the query, so the query "ab" gives "Section title ab" and a new query gives
        // new IDs.
        SectionTitleEpoxyHolder_()
            .id("Section title $currentQuery")
            .title(currentQuery)
            .iconRes(iconRes)
            .addTo(controller)
        // An empty list adds no rows; the title is still shown.
        sites.forEach {
            val holder = AddParcelSiteSelectionEpoxyHolder_()
            TextHighlighter.bindSiteHolder(holder, it)
            holder
                .onClickListener(SelectLocationClickListener(this, it))
                .addTo(controller)
        }

        // A null error adds nothing.
        error?.let {

            val context = Z()

            // The error row ID also includes the query; its click goes to RetryLoadAction.
            ErrorSectionEpoxyHolder_()
                .id("Alert dialog $currentQuery")
                .title(it.asSiteErrorTitle())
                .message(it.asSiteErrorDetail(context))
                .onClickListener(RetryLoadAction(this))
                .addTo(controller)
        }
    }

    companion object
}
