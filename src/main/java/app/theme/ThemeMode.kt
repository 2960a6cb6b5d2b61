/*
 * Maps each theme choice to an AppCompat night mode and the string resource that names it.
 */
package app.theme

import androidx.appcompat.app.AppCompatDelegate
import me.direct4.business.R

/**
 * The app theme choices, in the order the theme sheet lists them (its codes 1 to 3 are the
 * ordinals plus one); nightMode is the AppCompatDelegate mode stored under SELECTED_APP_THEME.
 */
enum class ThemeMode(val nightMode: Int, private val labelRes: Int) {
    /**
     * Follow-system comes first, so its ordinal is 0 and its sheet code is 1.
     */
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.dashboard_profile_system),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.dashboard_profile_light),
    /**
     * DARK is last. Reordering these entries would change the codes the sheet derives from the
     * ordinals.
     */
    DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.dashboard_profile_dark);

    /** The theme's name as the profile and the theme sheet show it. */
    fun valueResourceId(): Int = labelRes
}
