/*
 * Configures an Insetter type block to apply its insets as padding.
 */
package selecthandler

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

internal object TypeInitializer: Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder) {
        builder.padding()
    }
}
