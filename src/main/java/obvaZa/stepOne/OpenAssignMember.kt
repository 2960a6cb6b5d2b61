/*
 * Action opening member assignment with the current member id, or null.
 */
package obvaZa.stepOne

data class OpenAssignMember(
    val selectedMemberId: Int?
) : ObvaZaAction()
