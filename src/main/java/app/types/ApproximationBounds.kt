/*
 * Pair of lower and upper values of type T, covariant in T.
 */
package app.types

data class ApproximationBounds<out T>(
    val lower: T,
    val upper: T
)
