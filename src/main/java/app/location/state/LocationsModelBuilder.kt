/*
 * Turns one LocationsViewState snapshot into Epoxy rows and is invoked with the controller to
 * fill. It has three outcomes. While refreshing it adds nothing. When the state fails
 * Tagged.TagValidator, it adds the recipient, company and nearby sections, or a single error row
 * if all three loads failed. Otherwise it adds the search result rows, followed by either a search
 * error row or a no-results row. Row clicks are wired to callbacks that hold the fragment, so
 * those callbacks send actions back through the fragment's view model.
 */
package app.location.state

import app.util.bindNoResults
import com.airbnb.epoxy.EpoxyController
import app.ui.actions.ErrorType
import app.util.bindError
import me.direct4.business.parcel.create.location.bindLocation
import me.direct4.business.R
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.common.ui.NoResultSearchEpoxyHolder_
import me.direct4.business.parcel.create.location.AddParcelSiteSelectionEpoxyHolder_
import app.hilt.base2.Tagged

internal class LocationsModelBuilder(
    private val fragment: LocationsBottomSheet,
    private val state: LocationsViewState,
) : (EpoxyController) -> Unit {

    override fun invoke(epoxyController: EpoxyController) {
        when {
            // Example: refreshing = true adds no rows; invalid and not refreshing builds the
            // sections; valid and not refreshing falls through to the search rows.
            !Tagged.TagValidator.isValid(state) || state.refreshing -> {
                if (state.refreshing) return

                // Example: two errors out of three gives 2 < 3, so the sections are shown; three
                // errors gives 3 < 3, false, so only the error row is added.
                when {
                    // The sections are shown unless every one of them failed to load
                    listOf(state.mySitesErrorResult, state.nearbyErrorResult, state.recipientErrorResult)
                        .filterNotNull().size < listOf(state.mySitesErrorResult, state.nearbyErrorResult, state.recipientErrorResult)
                        .size -> {
                        // The recipient section is added only when its list is non-null; B2C loads
                        // leave it unset.
                        state.recipientsSitesResults?.let {
                            val recipientSitesTitle = fragment.resources.run {
                                // ":count[Number]" is replaced, ignoring case, with the list size,
                                // so four sites put "4" in the title.
                                getString(R.string.add_new_parcel_locations_count_recipient_section_title).replace(
                                    ":count[Number]",
                                    it.size.toString(),
                                    true
                                )
                            }
                            fragment.buildEpoxyModels(
                                title = recipientSitesTitle,
                                sectionIconRes = 0,
                                locationItems = it,
                                sectionError = state.recipientErrorResult,
                                epoxyController = epoxyController
                            )
                        }

                        // The company section is always added in this branch, even when its error
                        // is set, because its list is never null.
                        val companySitesTitle = fragment.resources.run {
                            getString(R.string.add_new_parcel_locations_count_my_section_title).replace(
                                ":count[Number]",
                                state.mySitesResults.size.toString(),
                                true
                            )
                        }
                        val mySitesResults = state.mySitesResults
                        val mySitesErrorResult = state.mySitesErrorResult
                        fragment.buildEpoxyModels(
                            title = companySitesTitle,
                            sectionIconRes = R.drawable.ic_locations_navigate_regular,
                            locationItems = mySitesResults,
                            sectionError = mySitesErrorResult,
                            epoxyController = epoxyController
                        )

                        state.nearbySitesResults?.let {
                            val nearbyTitle = fragment.resources.run {
                                getString(R.string.add_new_parcel_locations_count_nearby_section_title).replace(
                                    ":count[Number]",
                                    it.size.toString(),
                                    true
                                )
                            }
                            fragment.buildEpoxyModels(
                                title = nearbyTitle,
                                sectionIconRes = R.drawable.ic_nearby_regular,
                                locationItems = it,
                                sectionError = state.nearbyErrorResult,
                                epoxyController = epoxyController
                            )
                        }
                    }

                    else -> {
                        // Only the recipient error is passed here, although all three failed.
                        ErrorItemEpoxyHolder_()
                            .apply {
                                bindError(
                                    context = fragment.requireContext(),
                                    id = "All section",
                                    errorType = ErrorType.SERVER_ERROR,
                                    error = state.recipientErrorResult
                                )
                            }
                            .onPrimaryClickListener(ClearSearchOnTap(fragment))
                            .addTo(epoxyController)
                    }
                }
                // Returning here keeps the search rows below from being added under the sections.
                return
            }
        }

        val searchResults = state.searchResults
        for (location in searchResults) {
            AddParcelSiteSelectionEpoxyHolder_()
                .apply { bindLocation(location) }
                .onClickListener(SelectLocationAction(fragment, location))
                .addTo(epoxyController)
        }

        // A search error adds an error row after any result rows; its retry click goes through
        // ClearSearchOnRefresh.
        state.searchErrorResult?.let { errorResult ->
            ErrorItemEpoxyHolder_()
                .apply {
                    bindError(
                        context = fragment.requireContext(),
                        id = "SERVER_ERROR",
                        errorType = ErrorType.SERVER_ERROR,
                        error = errorResult
                    )
                }
                .onPrimaryClickListener(ClearSearchOnRefresh(fragment))
                .addTo(epoxyController)
        } ?: run {
            // The no-results row appears only when there is no error and the list is empty, and it
            // shows the current query.
            if (state.searchResults.isEmpty()) {
                NoResultSearchEpoxyHolder_()
                    .apply { bindNoResults(query = state.searchQuery) }
                    .addTo(epoxyController)
            }
        }
    }
}
