package bluetooth.permissions

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/** Pads the view by the selected insets. */
internal val SystemBarsConfigurer: InsetterApplyTypeDsl.() -> Unit = { padding() }
