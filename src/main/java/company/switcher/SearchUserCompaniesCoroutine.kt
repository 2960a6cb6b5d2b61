package company.switcher

import app.model2.DashboardDestinations
import me.direct4.business.dashboard.profile.company.CompanySwitcherViewModel
import te.q_2

internal class SearchUserCompaniesCoroutine(
    private val model: CompanySwitcherViewModel,
    private val query: String,
) {
    suspend operator fun invoke() {
        model.setStateSuspend { state ->
            state.copy(
                filteredUserCompanies = state.visibleCompanies.filter {
                    // Only company names are normalized; the query is passed as given. Results are
                    // drawn from visibleCompanies, so admin rules apply.
                    q_2.f0(DashboardDestinations.normalize(it.name), query, true)
                }
            )
        }
    }
}
