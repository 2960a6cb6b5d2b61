/*
 * TestAccountsRepository implementation whose run does nothing and returns Unit.
 */
package common.callbacks

class EmptyCallback : TestAccountsRepository {
    override fun run() = Unit
}
