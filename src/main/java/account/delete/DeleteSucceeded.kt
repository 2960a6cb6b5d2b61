/*
 * Event emitted once the user profile has been deleted.
 */
package account.delete

internal object DeleteSucceeded : Action()
