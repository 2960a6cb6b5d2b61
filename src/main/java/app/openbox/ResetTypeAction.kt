/*
 * Insetter type callback that applies the selected inset types as padding on the view.
 */
package app.openbox

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

internal object ResetTypeAction : Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder) {
        builder.padding()
    }
}
