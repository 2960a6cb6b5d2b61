/*
 * Event asking the screen to leave the delete-account flow.
 */
package account.delete

internal object NavigateBack : Action()
