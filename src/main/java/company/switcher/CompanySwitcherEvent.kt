package company.switcher

/**
 * One-off events of the company switcher: a company was chosen, or the search went back to idle.
 */
sealed class CompanySwitcherEvent
