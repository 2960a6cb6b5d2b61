/*
 * Declares the profile screen's actions; the only one is logging out.
 */
package app.profile

/**
 * What the profile screen asks of its view model. Logout carries no data, so it is one shared
 * instance.
 */
sealed class UserProfileAction {
    object Logout : UserProfileAction()
}
