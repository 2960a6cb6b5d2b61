package selecthandler

import dsl.TypeBuilder

/**
 * Applies the shared TypeBuilder configuration to the given builder.
 */
internal object TypeInitializer: Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder) {
        TypeBuilder.configure(builder)
    }
}
