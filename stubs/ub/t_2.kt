// Thin class: `ub.t_2` is the minified name of kotlin.collections.CollectionsKt; each member hands
// on to the stdlib function of that name (a2 reversed, g2 take).
package ub

object t_2 {
    @JvmStatic
    fun <T> a2(items: Iterable<T>): List<T> = items.reversed()

    @JvmStatic
    fun <T> g2(items: Iterable<T>, n: Int): List<T> = items.take(n)
}
