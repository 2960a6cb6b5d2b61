package obvaZa.stepOne

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as d_2

object ResetStateHandler : Function1<d_2, Unit>  {
    override fun invoke(typeBuilder: d_2): Unit {
        // Applies the insets as margin.
        typeBuilder.margin()
    }
}
