package app.profile.name

import kotlin.jvm.internal.Lambda
import dev.chrisbanes.insetter.InsetterApplyTypeDsl as d_2

/**
 * Does the same as NameTypeLambda: pads by the receiver's insets.
 */
object NameTypeSetupLambda : Lambda<Unit>(1), (d_2) -> Unit {

    override fun invoke(
        receiver: d_2
    ) {
        receiver.padding()
    }
}
