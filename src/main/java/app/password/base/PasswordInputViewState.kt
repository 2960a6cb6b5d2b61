/*
 * Immutable screen state; view model updates replace it through copy with changed fields.
 */
package app.password.base

data class PasswordInputViewState(
    val msisdn: String,
    val password: String,
    val byEmail: Boolean,
    val openCheck: Boolean,
    val processing: Boolean
)
