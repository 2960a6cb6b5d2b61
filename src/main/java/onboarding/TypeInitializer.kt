package onboarding

import kotlin.jvm.internal.Lambda
import types.TypeBuilder

/**
 * Single shared function object that passes each builder to TypeBuilder.configure.
 */
object TypeInitializer : Lambda<Unit>(1), Function1<TypeBuilder, kotlin.Unit> {
    override fun invoke(type: TypeBuilder) {
        TypeBuilder.configure(type);
    }
}
