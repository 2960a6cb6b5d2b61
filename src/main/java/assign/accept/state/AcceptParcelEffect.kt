/*
 * Sealed hierarchy with exactly two singleton cases, Processing and Done.
 */
package assign.accept.state

sealed class AcceptParcelEffect {
    object Processing: AcceptParcelEffect()
    object Done: AcceptParcelEffect()
}
