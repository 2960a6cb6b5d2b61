/*
 * Immutable profile view state; selectedCompany is null when none is set.
 */
package app.profile

import data.company.UserCompany

data class UserProfileViewState(
    val selectedCompany: UserCompany? = null,
)
