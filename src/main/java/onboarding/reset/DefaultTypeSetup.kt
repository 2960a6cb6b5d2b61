package onboarding.reset

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as d_2

/**
 * Runs padding() on the receiver, the same call commonTypeSetup makes.
 */
val defaultTypeSetup: d_2.() -> Unit = {
    padding()
}
