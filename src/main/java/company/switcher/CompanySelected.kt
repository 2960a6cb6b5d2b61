/*
 * Event carrying the id of the company the user picked.
 */
package company.switcher

internal data class CompanySelected(val companyId: Int) : CompanySwitcherEvent()
