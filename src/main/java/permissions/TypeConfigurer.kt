package permissions

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

// Applies the selected window insets as padding.
object TypeConfigurer : (InsetterApplyTypeDsl) -> Unit {
    /**
     * Holds no state, so one shared object serves every caller.
     */
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.padding()
    }
}
