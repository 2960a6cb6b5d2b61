/*
 * Applies the selected window insets to the view as padding.
 */
package app.deliver.proof

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

internal val defaultLayoutConfigurator: InsetterApplyTypeDsl.() -> Unit = {
  padding()
}
