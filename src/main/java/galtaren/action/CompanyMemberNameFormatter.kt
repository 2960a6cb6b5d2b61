/*
 * Formats a company member as first name, one space, then last name.
 */
package galtaren.action

import me.direct4.data.main.model.response.CompanyMemberDto

object CompanyMemberNameFormatter : (CompanyMemberDto) -> String {
    override fun invoke(p1: CompanyMemberDto): String {
        return "${p1.firstName} ${p1.lastName}"
    }
}
