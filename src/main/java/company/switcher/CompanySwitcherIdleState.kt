/*
 * Singleton, payload-free event subtype for the switcher's idle case.
 */
package company.switcher

internal object CompanySwitcherIdleState : CompanySwitcherEvent()
