/*
 * Selects a company by resolving it against the loaded user list, setting it as the repository's
 * current selection, persisting its id, and then emitting CompanySelected.
 */
package company.switcher

import app.data.local.setSelectedCompanyId
import data.company.UserCompany
import kotlinx.coroutines.runBlocking
import me.direct4.business.dashboard.profile.company.CompanySwitcherViewModel

internal class OnSelectCompanyCoroutine(
    private val model: CompanySwitcherViewModel,
    private val company: UserCompany,
) {
    suspend operator fun invoke() {
        val state = model.state.value
        // Prefers the loaded instance with the same id and falls back to the given object.
        val selected = state.userCompanies.firstOrNull { it.id == company.id } ?: company
        model.userCompaniesRepository.selectedCompanyState.value = selected
        runBlocking { model.userCompaniesRepository.localSettings.setSelectedCompanyId(selected.id) }
        model.events.emit(CompanySelected(selected.id))
    }
}
