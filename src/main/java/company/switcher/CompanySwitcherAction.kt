/*
 * User intents sent to the company switcher's view model: paging, retrying, searching, picking a
 * company and logging a search.
 */
package company.switcher

import app.ui.options.ScreenName
import data.company.UserCompany

sealed class CompanySwitcherAction {
    object LoadMore : CompanySwitcherAction()
    data class SelectCompany(val company: UserCompany) : CompanySwitcherAction()
    data class Search(val searchTerm: String) : CompanySwitcherAction()
    /**
     * The screen defaults to the picker modal, the same screen CompanySwitcherSheet reports.
     */
    data class TrackingSearch(val screen: ScreenName = ScreenName.MyCompaniesPickerModalScreen) : CompanySwitcherAction()
    object RetryLoad : CompanySwitcherAction()
}
