package app.profile.name

import kotlin.jvm.internal.Lambda
import nb.d_2

/**
 * Does the same as NameTypeLambda: forwards the receiver to d_2.a.
 */
object NameTypeSetupLambda : Lambda<Unit>(1), (d_2) -> Unit {

    override fun invoke(
        receiver: d_2
    ) {
        d_2.a(receiver)
    }
}
