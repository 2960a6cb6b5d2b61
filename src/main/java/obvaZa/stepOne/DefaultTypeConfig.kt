package obvaZa.stepOne

import builder.TypeBuilder

/**
 * Builder configuration that applies the default type through TypeBuilder.applyDefaultType
 */
internal object DefaultTypeConfig : Function1<TypeBuilder, Unit> {
    override operator fun invoke(`$this$type`: TypeBuilder) {
        TypeBuilder.applyDefaultType(`$this$type`)
    }
}
