/*
 * Holds the navigation actions of the set-password screen; the private constructor leaves the
 * companion's factory as the only way to build them.
 */
package me.direct4.business.onboarding.registration.password

import androidx.navigation.NavDirections
import me.direct4.business.navigation.dashboard.DashboardSnackbarAction
import password.ActionDashboard

/**
 * Navigation actions of SetPasswordFragment, in the form Safe Args writes them.
 */
class SetPasswordFragmentDirections private constructor() {
    /**
     * Static-style factories live here, so callers reach them as
     * SetPasswordFragmentDirections.actionDashboard().
     */
    companion object {
        /** To the dashboard once the account is created; no snackbar unless one is given. */
        fun actionDashboard(snackBarAction: DashboardSnackbarAction? = null): NavDirections =
            ActionDashboard(snackBarAction)
    }
}
