package app.password.base

/**
 * Identical to DefaultTypeConfig: both pass the builder to the same call.
 */
object ExtraTypeConfig : (nb.d_2) -> Unit {
    override fun invoke(
        builder: nb.d_2
    ) {
        nb.d_2.a(builder)
    }
}
