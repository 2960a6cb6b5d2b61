/*
 * Loads the user's companies once by collecting getUserCompanies with no-op callbacks.
 */
package app.repository

import kotlinx.coroutines.flow.collect

suspend fun UserCompaniesRepository.initLoad() {
    getUserCompanies({ }, { }, false).collect()
}
