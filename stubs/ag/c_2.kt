// Thin class: `ag.c_2` is a minified class into which the build merged static members of several
// libraries; each member hands on to the real one (t Flow.distinctUntilChanged,
// h dagger.hilt.internal.Preconditions.checkState, h0 listOfNotNull).
package ag

import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object c_2 {
    @JvmStatic
    fun <T> t(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic
    fun h(expression: Boolean, errorMessage: String) = Preconditions.checkState(expression, errorMessage)

    /** listOfNotNull: the element alone, or nothing when it is null. */
    @JvmStatic
    fun <T : Any> h0(element: T?): List<T> = listOfNotNull(element)
}
