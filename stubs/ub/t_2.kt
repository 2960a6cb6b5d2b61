// Thin class: `ub.t_2` is the minified name of kotlin.collections.CollectionsKt; each member hands
// on to the stdlib function of that name (a2 reversed, g2 take, l2 toMutableList, L1 firstOrNull; for the screen stacks: Y1 plus
// (the step goes last), T1 lastOrNull (the current step), F1 dropLast(1) (back one step); X1 plus
// (two lists), H1 toList).
package ub

object t_2 {
    @JvmStatic
    fun <T> a2(items: Iterable<T>): List<T> = items.reversed()

    @JvmStatic
    fun <T> g2(items: Iterable<T>, n: Int): List<T> = items.take(n)

    /** firstOrNull: the first item, null for an empty list. */
    @JvmStatic
    fun <T> L1(items: List<T>): T? = items.firstOrNull()

    /** toMutableList: a new list holding the items. */
    @JvmStatic
    fun <T> l2(items: Collection<T>): MutableList<T> = items.toMutableList()

    @JvmStatic
    fun <T> Y1(element: T, items: Collection<T>): List<T> = items.plus(element)

    @JvmStatic
    fun <T> T1(items: List<T>): T? = items.lastOrNull()

    /** plus: the items of both, in order. */
    @JvmStatic
    fun <T> X1(items: Collection<T>, more: Iterable<T>): List<T> = items.plus(more)

    /** toList: a new list holding the items. */
    @JvmStatic
    fun <T> H1(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> F1(items: List<T>): List<T> = items.dropLast(1)

    /** joinToString$default as R8 left it: four arguments and the mask (63: all defaulted). */
    @JvmStatic
    fun Q1(items: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?, transform: ((Any?) -> CharSequence)?, mask: Int): String =
        items.joinToString(separator ?: ", ", prefix ?: "", postfix ?: "", transform = transform)
}
