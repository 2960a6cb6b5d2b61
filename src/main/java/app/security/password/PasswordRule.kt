/*
 * Checks a password against three rules (an ASCII capital, an ASCII digit, at least 8 characters)
 * and reports pass or fail per rule.
 */
package app.security.password

import java.util.regex.Pattern

enum class PasswordRule {
    UPPERCASE, NUMBER, LENGTH;

    companion object PasswordChecker {

        /**
         * Always returns all three keys; an empty password maps each to false.
         */
        fun checkPassword(password: String): Map<PasswordRule, Boolean> {
            val hasUpperCase = Pattern.compile("[A-Z]").matcher(password).find()
            val hasNumber = Pattern.compile("[0-9]").matcher(password).find()
            val isRequiredLength = password.length >= 8

            return mapOf(
                UPPERCASE to hasUpperCase,
                NUMBER to hasNumber,
                LENGTH to isRequiredLength
            )
        }
    }
}
