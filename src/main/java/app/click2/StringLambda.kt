package app.click2

/**
 * Stateless singleton that keeps the first character of each string (empty stays empty).
 */
object StringLambda : (String) -> String {
    override fun invoke(s: String): String {
        return s.take(1)
    }
}
