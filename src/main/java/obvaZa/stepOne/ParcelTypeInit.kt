package obvaZa.stepOne

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

/**
 * Applying this lambda to a TypeBuilder applies the insets as padding.
 */
val ParcelTypeInit: TypeBuilder.() -> Unit = {
    padding()
}
