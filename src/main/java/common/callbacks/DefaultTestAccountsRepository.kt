/*
 * Implements TestAccountsRepository from a classpath resource, building a fresh Moshi instance on
 * each call.
 */
package common.callbacks

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import me.direct4.business.data.dev.TestAccount

/**
 * Reads the test accounts from the test_accounts.json data file packed with the app's classes (a
 * JSON list of TestAccount). Null when the file is not there. The reading blocks, so callers run
 * it on the io dispatcher.
 */
class DefaultTestAccountsRepository : TestAccountsRepository {

    override fun fetchAccounts(): List<TestAccount>? {
        // The leading slash makes the path absolute, so the file is looked up at the classpath
        // root rather than in this class's package.
        val json = javaClass.getResourceAsStream("/test_accounts.json")
            ?.bufferedReader()?.use { it.readText() }
            ?: return null
        val type = Types.newParameterizedType(List::class.java, TestAccount::class.java)
        return Moshi.Builder().build().adapter<List<TestAccount>>(type).fromJson(json)
    }
}
