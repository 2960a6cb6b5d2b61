/*
 * Contract for something that reports whether it is currently enabled.
 */
package location

interface LocationSource {
    fun isEnabled(): Boolean
}
