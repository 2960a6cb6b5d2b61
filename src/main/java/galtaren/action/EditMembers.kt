/*
 * Action that carries the current member selection so the member filter can be edited.
 */
package galtaren.action

import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.data.main.model.response.CompanyMemberDto

data class EditMembers(val selectedMembers: FilterSelectionList<CompanyMemberDto>) : FilterAction()
