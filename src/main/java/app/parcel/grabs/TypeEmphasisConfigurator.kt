package app.parcel.grabs

import nb.d_2

object TypeEmphasisConfigurator : (d_2) -> Unit {
    override fun invoke(typeBuilder: d_2) {
        // Only the first of the four flags is set to true.
        typeBuilder.d(true, false, false, false)

    }

}
