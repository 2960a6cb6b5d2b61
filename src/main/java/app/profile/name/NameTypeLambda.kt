package app.profile.name

import kotlin.jvm.internal.Lambda
import nb.d_2

/**
 * Passes its receiver straight to d_2.a and returns nothing.
 */
object NameTypeLambda : Lambda<Unit>(1), (d_2) -> Unit {

    override fun invoke(
        receiver: d_2
    ) {
        d_2.a(receiver)
    }
}
