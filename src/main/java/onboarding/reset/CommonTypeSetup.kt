package onboarding.reset

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * Runs padding() on the receiver, the same call defaultTypeSetup makes.
 */
val commonTypeSetup: InsetterApplyTypeDsl.() -> Unit = {
    padding()
}
