package app.parcel.members

import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.data.main.model.response.CompanyMemberDto

/**
 * What the members filter sheet is asked to do once the choice is made.
 */
abstract class MembersViewEvent

/** Nothing is chosen: the sheet asks for at least one member. */
object ClearSelectionEvent : MembersViewEvent()

/** The chosen members go back to the filter overview. */
data class SelectionChangedEvent(val selectedItems: FilterSelectionList<CompanyMemberDto>) : MembersViewEvent()
