/*
 * Sealed base of the connection states, so a when over them can be exhaustive.
 */
package data.result

sealed class Result<out T>
