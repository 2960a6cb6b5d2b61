/*
 * Loads the selected company's handlers for a search query and stores both the raw result and its
 * item list in the view state.
 */
package app.parcel.members

import app.util.unwrapValue
import me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel

internal suspend fun GaltaRenMembersViewModel.searchMembersCoroutine(
    query: String
) {
    // Blank queries, including empty ones, are sent as null.
    val search = query.takeIf { it.isNotBlank() }
    val company = userCompaniesRepository.selectedCompanyFlow().value!!
    val serverResult = deliveriesRepository.getCompanyHandlers(company.id, search)
    setStateSuspend {
        copy(
            items = serverResult.unwrapValue(emptyList()),
            serverResult = serverResult
        )
    }
}
