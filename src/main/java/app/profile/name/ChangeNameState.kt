/*
 * Holds the name-editing state: the names first loaded, the names being typed, and a loading flag.
 * The set-name lambdas change it by copying, never by mutating it in place, and all five fields
 * count in equality and hashing.
 */
package app.profile.name

data class ChangeNameState(
    val originalFirstName: String,
    val originalLastName: String,
    val newFirstName: String,
    val newLastName: String,
    val loading: Boolean
) {

    override fun toString(): String {
        return buildString {
            // The text is labelled UserProfileChangeNameViewState rather than ChangeNameState, so
            // that label is what appears in logs.
            append("UserProfileChangeNameViewState(loading=")
            append(loading)
            append(", originalFirstName=")
            append(originalFirstName)
            append(", originalLastName=")
            append(originalLastName)
            append(", newFirstName=")
            append(newFirstName)
            append(", newLastName=")
            append(newLastName)
            append(')')
        }
    }

    override fun hashCode(): Int {
        // The hash starts at 1 or 0 from loading, then folds in each string with multiplier 31;
        // two states differing only in loading differ by 31^4 = 923521 before overflow.
        var result = if (loading) 1 else 0
        result = result * 31 + originalFirstName.hashCode()
        result = result * 31 + originalLastName.hashCode()
        result = result * 31 + newFirstName.hashCode()
        result = result * 31 + newLastName.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeNameState) return false
        if (loading != other.loading) return false
        if (originalFirstName != other.originalFirstName) return false
        if (originalLastName != other.originalLastName) return false
        if (newFirstName != other.newFirstName) return false
        if (newLastName != other.newLastName) return false
        return true
    }
}
