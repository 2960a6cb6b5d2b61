package obvaZa.stepOne

import nb.d_2

object ResetStateHandler : Function1<d_2, Unit>  {
    override fun invoke(typeBuilder: d_2): Unit {
        // Forwards the builder unchanged to d_2.c and discards any result.
        d_2.c(typeBuilder)
    }
}
