/*
 * Closed hierarchy of profile states, with EmptyState as its single member.
 */
package app.profile

sealed class ProfileState {
    object EmptyState : ProfileState()
}
