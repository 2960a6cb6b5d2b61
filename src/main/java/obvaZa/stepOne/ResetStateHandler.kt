/*
 * Provides an Insetter type-DSL callback as a stateless singleton. It fits wherever a one-argument
 * lambda taking InsetterApplyTypeDsl is expected.
 */
package obvaZa.stepOne

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

object ResetStateHandler : Function1<InsetterApplyTypeDsl, Unit>  {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl): Unit {
        // Applies the insets as margin.
        typeBuilder.margin()
    }
}
