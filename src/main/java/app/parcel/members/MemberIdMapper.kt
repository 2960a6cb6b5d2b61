/*
 * Function object that returns a company member's userId, typed as Any.
 */
package app.parcel.members

import me.direct4.data.main.model.response.CompanyMemberDto

internal object MemberIdMapper : (CompanyMemberDto) -> Any
    by({ it.userId })
