package obvaZa.stepOne

import builder.TypeBuilder

/**
 * Builder configuration that applies the alternate type through TypeBuilder.applyAltType
 */
internal object AltTypeConfig : Function1<TypeBuilder, Unit> {
    override operator fun invoke(`$this$type`: TypeBuilder) {
        TypeBuilder.applyAltType(`$this$type`)
    }
}
