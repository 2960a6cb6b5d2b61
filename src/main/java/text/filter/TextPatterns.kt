/*
 * A shared regex matching any single character that is neither a letter nor a digit.
 */
package text.filter

object TextPatterns {
    val NON_ALPHANUMERIC_PATTERN = Regex("[^\\p{L}\\p{Digit}]")
}
