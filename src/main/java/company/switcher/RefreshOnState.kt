/*
 * A state callback that ignores the state it receives and asks the view model for the next page of
 * all companies.
 */
package company.switcher

import me.direct4.business.dashboard.profile.company.CompanySwitcherViewModel

internal class RefreshOnState(private val viewModel: CompanySwitcherViewModel) : (CompanySwitcherViewState) -> Unit {
    override fun invoke(it: CompanySwitcherViewState) {
        viewModel.loadNextAllCompaniesPage()
    }
}
