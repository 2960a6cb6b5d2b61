/*
 * Hands out the API services of whichever environment the manager currently has bound.
 */
package app.ixvolor

import data.api.BoxUpdatesApi
import data.api.CompaniesApi
import data.api.DeliveriesApi
import data.api.LocationsApi
import data.api.UserCompaniesApi
import data.api.UsersApi as PaymentApi

class IxvoLorAccessor(
    val ixvoLorManager: IxvoLorManager
) {

    /**
     * Each getter reads the manager's entry point on every call rather than caching it, so
     * services fetched after switchEnv belong to the new environment, while references kept from
     * earlier calls still point at the old one.
     */
    fun getCompaniesApi(): CompaniesApi = ixvoLorManager.ixvoLorComponentEntryPoint.companiesApi

    val deliveriesApi: DeliveriesApi get() = ixvoLorManager.ixvoLorComponentEntryPoint.deliveriesApi

    val locationsApi: LocationsApi get() = ixvoLorManager.ixvoLorComponentEntryPoint.locationsApi

    val boxUpdatesApi: BoxUpdatesApi get() = ixvoLorManager.ixvoLorComponentEntryPoint.boxUpdatesApi

    fun getPaymentApi(): PaymentApi = ixvoLorManager.ixvoLorComponentEntryPoint.apiEndpoints

    fun getUserCompaniesApi(): UserCompaniesApi = ixvoLorManager.ixvoLorComponentEntryPoint.userCompaniesApi

    /** The names the repositories read them by. */
    fun getMainApi(): CompaniesApi = getCompaniesApi()

    fun getTrackingApi(): DeliveriesApi = deliveriesApi

    fun getLoginApi(): LocationsApi = locationsApi

    fun getConfigApi(): BoxUpdatesApi = boxUpdatesApi

}
