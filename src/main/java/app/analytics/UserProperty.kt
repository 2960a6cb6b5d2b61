/*
 * Lists the user-level analytics properties as singleton objects, each with a name, a value type T
 * and a tier; the scope getter derives from the tier which TrackingAt applies. T is not used
 * inside the class, so it only marks the expected value type, for example JSONArray for the
 * companies list.
 */
package app.analytics

import org.json.JSONArray

sealed class UserProperty<T>(val name: String, val tier: Int) {

    /** Tier 1 is kept as a user property, tier 2 as a super property, tier 3 as both. */
    val scope: TrackingAt
        get() = when (tier) {
            // Any tier other than 1 or 2, such as 3 or an out-of-range 0, falls to Both. scope is
            // computed on each read rather than stored.
            1 -> TrackingAt.Simple
            2 -> TrackingAt.Registration
            else -> TrackingAt.Both
        }

    object UserCompaniesProperty : UserProperty<JSONArray>(
        name = "User Companies",
        tier = 3
    )
    object NumberOfUserCompaniesProperty : UserProperty<Int>(
        name = "Number Of User Companies",
        tier = 3
    )
    object AndroidApiVersionProperty : UserProperty<Int>(
        name = "Android API Version",
        tier = 3
    )
    object GoogleServicesAvailableProperty : UserProperty<Boolean>(
        name = "Google Services Available",
        tier = 3
    )
    object MobileColorThemeProperty : UserProperty<String>(
        name = "Mobile Color Theme",
        tier = 3
    )
    object EnvironmentProperty : UserProperty<String>(
        name = "Environment",
        tier = 2
    )
    object OrientationProperty : UserProperty<String>(
        name = "Orientation",
        tier = 2
    )
    object CompanyIdProperty : UserProperty<Int>(
        name = "Company Id",
        tier = 2
    )
    object BuildNumberProperty : UserProperty<Int>(
        name = "Build Number",
        tier = 1
    )
    /**
     * The backslash escapes the dollar sign, so the name is the literal text $name rather than a
     * Kotlin string template; the phone and email names below are written the same way.
     */
    object UserNameProperty : UserProperty<String>(
        name = "\$name",
        tier = 1
    )
    object UserPhoneProperty : UserProperty<String>(
        name = "\$phone",
        tier = 1
    )
    object UserEmailProperty : UserProperty<String>(
        name = "\$email",
        tier = 1
    )
}
