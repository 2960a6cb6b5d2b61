/*
 * Event sent when the password fails at least one requirement.
 */
package onboarding.reset

object MissingInput : ResetEvent()
