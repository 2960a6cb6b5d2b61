/*
 * One shared UserProfileAction instance that is submitted to the profile view model.
 */
package app.profile

object IdleState : UserProfileAction()
