package onboarding

import kotlin.jvm.internal.Lambda
import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

/**
 * Single shared function object that calls padding() on each builder.
 */
object TypeInitializer : Lambda<Unit>(1), Function1<TypeBuilder, kotlin.Unit> {
    override fun invoke(type: TypeBuilder) {
        type.padding()
    }
}
