/*
 * Abstracts where test accounts come from; DefaultTestAccountsRepository reads them from JSON.
 */
package common.callbacks

import me.direct4.business.data.dev.TestAccount

/**
 * The test accounts a developer build offers on the sign-in screen; null or empty when there are
 * none.
 */
interface TestAccountsRepository {

    fun fetchAccounts(): List<TestAccount>?
}
