/*
 * Applies Insetter padding with only the first positional flag set to true.
 */
package app.parcel.grabs

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

object TypeEmphasisConfigurator : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.padding(true, false, false, false)

    }

}
