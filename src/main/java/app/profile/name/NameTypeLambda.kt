package app.profile.name

import kotlin.jvm.internal.Lambda
import dev.chrisbanes.insetter.InsetterApplyTypeDsl as d_2

/**
 * Pads the view by the insets of its receiver's types and returns nothing.
 */
object NameTypeLambda : Lambda<Unit>(1), (d_2) -> Unit {

    override fun invoke(
        receiver: d_2
    ) {
        receiver.padding()
    }
}
