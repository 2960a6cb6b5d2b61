package app.click2

/**
 * Stateless singleton that passes each string to te.s_2.E0 with a fixed first argument of 1.
 */
object StringLambda : (String) -> String {
    override fun invoke(s: String): String {
        return te.s_2.E0(1, s)
    }
}
