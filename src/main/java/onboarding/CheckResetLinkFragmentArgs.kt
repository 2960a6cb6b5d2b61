/*
 * Holds the navigation arguments for the reset-link check screen: a phone number and whether the
 * link goes by email. fromBundle rebuilds them from a Bundle and throws IllegalArgumentException
 * when either key is absent or the number is null, so the caller gets fully set arguments or an
 * exception.
 */
package onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

data class CheckResetLinkFragmentArgs(
    val msisdn: String,
    val byEmail: Boolean
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CheckResetLinkFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(CheckResetLinkFragmentArgs::class.java.classLoader)
            val byEmail: Boolean
            val msisdn: String?
            if (bundle.containsKey("msisdn")) {
                msisdn = bundle.getString("msisdn")
                if (msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }

            // The key check is required because getBoolean would quietly return false for a
            // missing key.
            if (bundle.containsKey("byEmail")) {
                byEmail = bundle.getBoolean("byEmail")
            } else {
                throw IllegalArgumentException("Required argument \"byEmail\" is missing and does not have an android:defaultValue")
            }

            return CheckResetLinkFragmentArgs(msisdn, byEmail)
        }


    }
}
