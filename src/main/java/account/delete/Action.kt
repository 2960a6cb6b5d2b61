/*
 * Sealed base for the one-off events the account-deletion flow emits.
 */
package account.delete

internal sealed class Action
