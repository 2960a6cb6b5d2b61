package onboarding.reset

import nb.d_2

/**
 * Runs d_2.a on the receiver, the same call defaultTypeSetup makes.
 */
val commonTypeSetup: d_2.() -> Unit = {
    d_2.a(this)
}
