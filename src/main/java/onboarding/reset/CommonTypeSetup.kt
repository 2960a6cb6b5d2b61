package onboarding.reset

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as d_2

/**
 * Runs padding() on the receiver, the same call defaultTypeSetup makes.
 */
val commonTypeSetup: d_2.() -> Unit = {
    padding()
}
