/*
 * Effect to show the reset-link check screen for this msisdn and delivery choice.
 */
package app.password.base

data class ShowCheckResetLink(
    val msisdn: String,
    val byEmail: Boolean
) : Effect()
