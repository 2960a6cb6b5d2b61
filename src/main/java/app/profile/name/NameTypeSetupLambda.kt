package app.profile.name

import kotlin.jvm.internal.Lambda
import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * Does the same as NameTypeLambda: pads by the receiver's insets.
 */
object NameTypeSetupLambda : Lambda<Unit>(1), (InsetterApplyTypeDsl) -> Unit {

    override fun invoke(
        receiver: InsetterApplyTypeDsl
    ) {
        receiver.padding()
    }
}
