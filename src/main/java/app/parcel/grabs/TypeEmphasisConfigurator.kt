package app.parcel.grabs

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as d_2

object TypeEmphasisConfigurator : (d_2) -> Unit {
    override fun invoke(typeBuilder: d_2) {
        // Only the first of the four flags is set to true.
        typeBuilder.padding(true, false, false, false)

    }

}
