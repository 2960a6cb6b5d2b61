/*
 * Fetches a company's locations for a query and merges them into the view state: a blank query
 * clears results without calling the repository, page 0 replaces the list, and later pages append
 * to it.
 */
package sitesearch

import data.company.UserCompany
import me.direct4.business.sites.search.SiteSearchViewModel
import result.Result
import app.util.unwrapValue

internal suspend fun loadPage(
    query: String,
    viewModel: SiteSearchViewModel,
    company: UserCompany
) {
    if (query.isBlank()) {
        viewModel.setStateSuspend {
            copy(
                locations = emptyList(),
                lastResult = Result.Success(emptyList(), null)
            )
        }
        return
    }

    val result = viewModel.locationsRepository.getCompanyLocations(
        companyId = company.id,
        query = query
    )

    val locations = viewModel.stateFlow.value.locations.toMutableList()
    // The first page replaces the results loaded so far.
    if (viewModel.stateFlow.value.page == 0) {
        locations.removeAll(locations)
    }
    // A failed result adds nothing here, but it is still stored as lastResult so the state can
    // derive its error.
    result.unwrapValue(emptyList()).forEach(locations::add)

    viewModel.setStateSuspend {
        copy(
            locations = locations,
            lastResult = result
        )
    }
}
