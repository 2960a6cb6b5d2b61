package obvaZa.stepOne

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

/**
 * Builder configuration that applies the insets as padding
 */
internal object DefaultTypeConfig : Function1<TypeBuilder, Unit> {
    override operator fun invoke(`$this$type`: TypeBuilder) {
        `$this$type`.padding()
    }
}
