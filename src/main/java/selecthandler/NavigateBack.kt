/*
 * Navigation event carrying the member to hand back, which may be null.
 */
package selecthandler

import me.direct4.data.main.model.response.CompanyMemberDto

data class NavigateBack(val selectedMember: CompanyMemberDto?) : SelectHandlerNavigationEvent()
