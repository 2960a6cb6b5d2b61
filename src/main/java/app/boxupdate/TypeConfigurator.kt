/*
 * Insetter setup that applies the given inset types as padding.
 */
package app.boxupdate

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

object TypeConfigurator : Function1<TypeBuilder, Unit> {
    override fun invoke(type: TypeBuilder) {
        type.padding()
    }
}
