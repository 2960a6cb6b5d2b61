/*
 * Singleton effect sent when Continue is pressed with an empty password.
 */
package app.password.base

object NavigateBack : Effect()
