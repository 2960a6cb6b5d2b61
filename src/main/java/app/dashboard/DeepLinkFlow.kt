package app.dashboard

import app.resource.Resource
import data.company.UserCompany
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot

/**
 * The company list as the tracking-number deep link reads it: the cache-only states shown while a
 * load runs are skipped, so the list it matches the link's company against is the loaded one.
 */
fun DeepLinkFlow(companies: Flow<Resource<List<UserCompany>>>): Flow<Resource<List<UserCompany>>> =
    companies.filterNot { it is Resource.Cached }
