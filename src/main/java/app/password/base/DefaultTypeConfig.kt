package app.password.base

/**
 * Identical to ExtraTypeConfig: both pass the builder to the same call.
 */
object DefaultTypeConfig : (nb.d_2) -> Unit {
    override fun invoke(
        builder: nb.d_2
    ) {
        nb.d_2.a(builder)
    }
}
