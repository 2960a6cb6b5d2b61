/*
 * Event sent when completeResetPassword returns Success.
 */
package onboarding.reset

object ResetSucceeded : ResetEvent()
