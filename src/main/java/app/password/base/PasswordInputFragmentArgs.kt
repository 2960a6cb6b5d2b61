/*
 * Navigation arguments for the password screen, rebuilt from a Bundle where msisdn is required and
 * prefilledPassword is optional.
 */
package app.password.base

import android.os.Bundle
import androidx.navigation.NavArgs

data class PasswordInputFragmentArgs(
    val msisdn: String,
    val prefilledPassword: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(
            bundle: Bundle
        ): PasswordInputFragmentArgs {
            // Sets the class loader before reading so unparceling uses this module's classes.
            bundle.classLoader = PasswordInputFragmentArgs::class.java.classLoader
            // A missing or null msisdn throws IllegalArgumentException; an absent
            // prefilledPassword becomes null.
            return if (bundle.containsKey("msisdn")) {
                val msisdn = bundle.getString("msisdn")
                PasswordInputFragmentArgs(
                    msisdn ?: throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value."),
                    if (bundle.containsKey("prefilledPassword")) bundle.getString("prefilledPassword") else null
                )
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
