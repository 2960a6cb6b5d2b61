package app.dashboard.sites

import app.model.Visibility
import app.util.unwrapValue
import data.company.UserCompany
import me.direct4.business.dashboard.sites.DashboardSitesViewModel
import ui.sort.SortOrder

suspend fun DashboardSitesViewModel.loadPageCoroutine(userCompany: UserCompany) {
        val companyId = userCompany.id
        val page = stateFlow.value.page
        // The distance orders need the phone's position, so that the sites come with their distance.
        val position = stateFlow.value.sortState.takeIf { it == SortOrder.NEAREST || it == SortOrder.FARTHEST }
            ?.let { contextClient.getCurrentLocation(100) }
        // Requests are always 25 locations per page.
        val pageResult = locationsRepository.getCompanyLocations(
            companyId = companyId,
            latitude = position?.latitude,
            longitude = position?.longitude,
            pageNumber = page,
            pageSize = 25
        )

        val locations = stateFlow.value.locations.toMutableList()

        // The first page replaces the previously loaded locations.
        if (stateFlow.value.page == 0) {
            locations.removeAll(locations)
        }

        // A failed page adds no rows, but its result is still stored.
        // Only the sites the filter lets through are kept, and the list is kept in the chosen
        // order.
        val filter = stateFlow.value.filterState
        val locationsResult = pageResult
            .unwrapValue(emptyList())
            .filter { (filter.showDisabled || it.isEnabled) && (Visibility.ALL in filter.type || it.locationType in filter.type) }
        locations.addAll(locationsResult)
        when (stateFlow.value.sortState) {
            SortOrder.A_TO_Z -> locations.sortBy { it.name.lowercase() }
            SortOrder.Z_TO_A -> locations.sortByDescending { it.name.lowercase() }
            SortOrder.NEAREST -> locations.sortBy { it.distance?.distance ?: Double.MAX_VALUE }
            SortOrder.FARTHEST -> locations.sortByDescending { it.distance?.distance ?: 0.0 }
        }

        setStateSuspend {
            copy(
                locations = locations,
                lastResult = pageResult
            )
        }
    }
