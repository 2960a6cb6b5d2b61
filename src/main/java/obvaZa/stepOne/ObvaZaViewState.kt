/*
 * A snapshot of the flow: step number, company settings, both steps' substates and current screen.
 */
package obvaZa.stepOne

import app.ui.options.ScreenName

data class ObvaZaViewState(
    val stepNum: Int,
    val companyId: Int,
    val userCompanyManageMembers: Boolean,
    val stepOne: ObvaZaStepOneState,
    val stepTwo: ObvaZaStepTwoState,
    val currentScreen: ScreenName
)
