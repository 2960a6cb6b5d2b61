/*
 * Narrows the shown companies to those whose prepared name contains the query, ignoring case.
 */
package company.switcher

import me.direct4.business.dashboard.profile.company.CompanySwitcherViewModel
import searchutils.prepareSearchQuery

internal class SearchUserCompaniesCoroutine(
    private val model: CompanySwitcherViewModel,
    private val query: String,
) {
    suspend operator fun invoke() {
        model.setStateSuspend {
            copy(
                filteredUserCompanies = visibleCompanies.filter {
                    prepareSearchQuery(it.name).contains(query, ignoreCase = true)
                }
            )
        }
    }
}
