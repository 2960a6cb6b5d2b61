package app.profile.name

import kotlin.jvm.internal.Lambda
import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * Pads the view by the insets of its receiver's types and returns nothing.
 */
object NameTypeLambda : Lambda<Unit>(1), (InsetterApplyTypeDsl) -> Unit {

    override fun invoke(
        receiver: InsetterApplyTypeDsl
    ) {
        receiver.padding()
    }
}
