/*
 * Any text toLongOrNull rejects, not only overflow, yields Long.MAX_VALUE.
 */
package numbers

object NumberUtils {

    /** Parses a run of digits; a run too long for a Long gives Long.MAX_VALUE. */
    fun parseLong(digits: String): Long = digits.toLongOrNull() ?: Long.MAX_VALUE
}
