/*
 * The actions a members filter sheet sends its view model, one class per user step: typed search,
 * list interaction, adding or removing one member, retry, select all and leaving. Data classes
 * carry their input, and steps with no data are single objects.
 */
package app.parcel.members

import app.ui.options.ScreenName
import me.direct4.data.main.model.response.CompanyMemberDto

/**
 * What the members filter sheet sends its view model.
 */
sealed class MembersAction {
    /** The search text as typed; the list follows it once it settles. */
    data class SearchChangedAction(val search: String) : MembersAction()
    /** The user scrolled or picked in the list of [screen]: a search may be tracked. */
    data class ScreenInteraction(val screen: ScreenName) : MembersAction()
    /**
     * Carries the whole CompanyMemberDto, not just its id.
     */
    data class AddMemberEvent(val member: CompanyMemberDto) : MembersAction()
    data class RemoveMemberEvent(val member: CompanyMemberDto) : MembersAction()
    /** Load the members again for the current search. */
    object Retry : MembersAction()
    /** Choose every member, or none when all are chosen. */
    object SelectAll : MembersAction()
    /** Leave the sheet, handing the choice back. */
    object BackPressedAction : MembersAction()
}
