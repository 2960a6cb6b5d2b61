package app.ixvolor

import data.api.BoxUpdatesApi
import data.api.CompaniesApi
import data.api.DeliveriesApi
import data.api.LocationsApi
import data.api.PaymentApi

/**
 * Each getter reads the entry point on every access, so callers always get the APIs of the
 * environment set by the latest switchEnv.
 */
internal class IxvoLorAccessor(
    private val ixvoLorManager: IxvoLorManager
) {

    val companiesApi: CompaniesApi get() = ixvoLorManager.ixvoLorComponentEntryPoint.companiesApi

    val deliveriesApi: DeliveriesApi get() = ixvoLorManager.ixvoLorComponentEntryPoint.deliveriesApi

    val locationsApi: LocationsApi get() = ixvoLorManager.ixvoLorComponentEntryPoint.locationsApi

    val boxUpdatesApi: BoxUpdatesApi get() = ixvoLorManager.ixvoLorComponentEntryPoint.boxUpdatesApi

    val paymentApi: PaymentApi get() = ixvoLorManager.ixvoLorComponentEntryPoint.paymentApi

}
