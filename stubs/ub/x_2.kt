// Thin class: `ub.x_2` is the minified name of kotlin.collections.EmptySet; t is its INSTANCE.
package ub

object x_2 {
    @JvmField
    val t: Set<Nothing> = emptySet()
}
