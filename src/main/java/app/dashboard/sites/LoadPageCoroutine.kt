package app.dashboard.sites

import app.util.unwrapValue
import data.company.UserCompany
import me.direct4.business.dashboard.sites.DashboardSitesViewModel

suspend fun DashboardSitesViewModel.loadPageCoroutine(userCompany: UserCompany) {
        val companyId = userCompany.id
        val page = stateFlow.value.page
        // Requests are always 25 locations per page.
        val pageResult = locationsRepository.getSitesPage(
            companyId = companyId,
            page = page,
            pageSize = 25
        )

        val locations = ub.t_2.l2(stateFlow.value.locations)

        // The first page replaces the previously loaded locations.
        if (stateFlow.value.page == 0) {
            locations.removeAll(locations)
        }

        // A failed page adds no rows, but its result is still stored.
        val locationsResult = pageResult
            .unwrapValue(emptyList())
        locations.addAll(locationsResult)

        setStateSuspend { viewState ->
            viewState.copy(
                locations = locations,
                lastResult = pageResult
            )
        }
    }
