package onboarding.reset

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * Runs padding() on the receiver, the same call commonTypeSetup makes.
 */
val defaultTypeSetup: InsetterApplyTypeDsl.() -> Unit = {
    padding()
}
