/*
 * Fetches the selected company's locations matching a query and stores both the list and the raw
 * result in state.
 */
package app.parcel.filter

import app.util.unwrapValue
import me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel

suspend fun searchSitesCoroutine(query: String, model: GaltaRenSitesViewModel) =
    model.locationsRepository.getCompanyLocations(
        model.userCompaniesRepository.selectedCompanyFlow().value!!.id,
        query = query.ifBlank { null }
    ).let { result ->
        model.setState {
            // Blank queries are sent as null, and items fall back to an empty list when the result
            // yields no value.
            copy(
                items = result.unwrapValue(emptyList()),
                serverResult = result
            )
        }
    }
