/*
 * Declares the API clients an implementer must supply for the parcel screens. The default getters
 * below only hand back those properties under other names and keep no state of their own.
 */
package eh

import data.api.RegistrationApi as ApiService
import data.api.UsersApi as ApiEndpoints
import data.api.AuthApi
import data.api.BoxUpdatesApi
import data.api.CompaniesApi
import data.api.DeliveriesApi
import data.api.LocationsApi
import data.api.ScanApi
import data.api.UserCompaniesApi

interface ParcelScreenBindings {
    val apiService: ApiService
    val scanApi: ScanApi
    val deliveriesApi: DeliveriesApi
    val authApi: AuthApi
    val locationsApi: LocationsApi
    val boxUpdatesApi: BoxUpdatesApi
    val apiEndpoints: ApiEndpoints
    val companiesApi: CompaniesApi
    val userCompaniesApi: UserCompaniesApi

    /** The names the repositories read them by. */
    fun getRegistrationApi(): ApiService = apiService

    /**
     * Returns the same scanApi property as getLocationScanApi, so both names reach one client.
     */
    fun getTrackingApi(): ScanApi = scanApi

    fun getLocationScanApi(): ScanApi = scanApi
}
