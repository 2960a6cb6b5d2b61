/*
 * A state reducer that returns a copy with newLastName taken from the action. If the action is not
 * a ChangeLastNameAction, the cast throws.
 */
package app.profile.name

import kotlin.jvm.internal.Lambda

class SetLastNameStateLambda(
    val action: NameChangeAction
) : Lambda<ChangeNameState>(1), (ChangeNameState) -> ChangeNameState {

    override fun invoke(state: ChangeNameState): ChangeNameState {
        val newName = (action as NameChangeAction.ChangeLastNameAction).newLastName
        return state.copy(newLastName = newName)
    }
}
