/*
 * Loads the selected company's handlers that match a query, then stores the query, the returned
 * members and the raw result in state.
 */
package selecthandler

import app.util.unwrapValue
import me.direct4.business.parcel.assign.handler.SelectHandlerViewModel

internal suspend fun searchCompanyMembers(
    viewModel: SelectHandlerViewModel,
    query: String
) {
    // A blank query is sent as null.
    val SearchQuery = if (query.isBlank()) null else query
    // Requires a selected company; the !! throws otherwise.
    val companyId = viewModel.userCompaniesRepository.selectedCompanyFlow().value!!.id
    val response = viewModel.deliveriesRepository.getCompanyHandlers(companyId = companyId, query = SearchQuery)
    viewModel.setStateSuspend {
        copy(
            searchQuery = query,
            items = response.unwrapValue(emptyList()),
            serverResult = response
        )
    }
}
