/*
 * Sorts the given companies with CompanyNameComparator and stores that sorted list as
 * userCompanies in the view model's state when invoked.
 */
package me.direct4.business.dashboard.profile.company

import data.company.UserCompany
import company.switcher.CompanyNameComparator

internal class CompanySwitcherStateUpdater(
  private val viewModel: CompanySwitcherViewModel,
  private val companies: List<UserCompany>) {
  suspend operator fun invoke() {
    viewModel.setState {
      copy(userCompanies = companies.sortedWith(CompanyNameComparator()))
    }
  }
}
