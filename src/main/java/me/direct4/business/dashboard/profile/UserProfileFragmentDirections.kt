/*
 * Creates the navigation actions that the profile tab fires, each wrapping one action id from the
 * graph with an empty argument bundle.
 */
package me.direct4.business.dashboard.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.direct4.business.R

/**
 * The profile tab's navigations. None takes arguments: each screen or sheet reads what it shows
 * from the stored user and the selected company.
 */
class UserProfileFragmentDirections private constructor() {

    /**
     * The private constructor means the class is never instantiated; only these companion
     * factories are used.
     */
    companion object {
        /** The company switcher (the header with the company logo and the user's role). */
        fun actionToProfileInfo(): NavDirections = ActionOnlyNavDirections(R.id.actionToProfileInfo)

        fun actionToName(): NavDirections = ActionOnlyNavDirections(R.id.actionToName)

        fun actionToEMail(): NavDirections = ActionOnlyNavDirections(R.id.actionToEMail)

        /** Account and privacy. */
        fun actionToMyAccount(): NavDirections = ActionOnlyNavDirections(R.id.actionToMyAccount)

        fun actionToTheme(): NavDirections = ActionOnlyNavDirections(R.id.actionToTheme)

        fun actionToLanguage(): NavDirections = ActionOnlyNavDirections(R.id.actionToLanguage)

        fun actionToLogout(): NavDirections = ActionOnlyNavDirections(R.id.actionToLogout)
    }
}
