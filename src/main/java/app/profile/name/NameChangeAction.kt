/*
 * Lists the inputs the name screen can send: two payload-free singletons and two actions each
 * carrying one typed name. Because the class is sealed, a when over these actions can be
 * exhaustive. Each payload class defines value equality on its single string.
 */
package app.profile.name

sealed class NameChangeAction {
    /**
     * Object actions are single instances, so they compare by identity and need no equals.
     */
    object ResetAction : NameChangeAction()

    object DismissAction : NameChangeAction()

    class ChangeFirstNameAction(val newFirstName: String) : NameChangeAction() {
        override fun toString(): String {
            return buildString {
                append("ChangedFirstName(newFirstName=")
                append(newFirstName)
                append(')')
            }
        }

        /**
         * Two actions holding the same text are equal even when they are separate instances.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChangeFirstNameAction) return false
            if (newFirstName != other.newFirstName) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash is just the string's hash, which stays consistent with equals comparing
            // only that string.
            var result = newFirstName.hashCode()
            return result
        }
    }


    class ChangeLastNameAction(val newLastName: String) : NameChangeAction() {
        override fun toString(): String {
            return buildString {
                append("ChangedLastName(newLastName=")
                append(newLastName)
                append(')')
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChangeLastNameAction) return false
            if (newLastName != other.newLastName) return false
            return true
        }

        override fun hashCode(): Int {
            var result = newLastName.hashCode()
            return result
        }
    }


}
