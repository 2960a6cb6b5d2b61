/*
 * Callback bound to one member, possibly null, that ignores its checked flag and submits
 * SelectMember for it with the default screen.
 */
package selecthandler

import me.direct4.data.main.model.response.CompanyMemberDto

internal class SelectMemberHandler(
    private val sheet: SelectHandlerSheet,
    private val member: CompanyMemberDto?,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        sheet.viewModel.submitAction(SelectHandlerAction.SelectMember(member))
    }
}
