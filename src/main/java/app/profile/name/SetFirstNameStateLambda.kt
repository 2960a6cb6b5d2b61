/*
 * A state reducer that returns a copy with newFirstName taken from the action. If the action is
 * not a ChangeFirstNameAction, the cast throws.
 */
package app.profile.name

import kotlin.jvm.internal.Lambda

class SetFirstNameStateLambda(
    val action: NameChangeAction
) : Lambda<ChangeNameState>(1), (ChangeNameState) -> ChangeNameState {

    override fun invoke(state: ChangeNameState): ChangeNameState {
        val newName = (action as NameChangeAction.ChangeFirstNameAction).newFirstName
        return state.copy(newFirstName = newName)
    }
}
