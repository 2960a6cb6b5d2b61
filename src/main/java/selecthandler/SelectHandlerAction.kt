/*
 * Lists every input the member-picker sheet sends to its view model: reset, refresh, search text,
 * tracking search, member choice and back.
 */
package selecthandler

import app.ui.options.ScreenName
import me.direct4.data.main.model.response.CompanyMemberDto

sealed class SelectHandlerAction {
    object Reset : SelectHandlerAction()
    object Refresh : SelectHandlerAction()
    data class Search(val searchTerm: String) : SelectHandlerAction()
    data class TrackingSearch(val screen: ScreenName) : SelectHandlerAction()
    /**
     * A null member clears the choice, and screen falls back to the employee-list modal when
     * omitted.
     */
    data class SelectMember(
        val member: CompanyMemberDto?,
        val screen: ScreenName = ScreenName.ObvaZaEmployeeListModalScreen,
    ) : SelectHandlerAction()

    object Back : SelectHandlerAction()
}
