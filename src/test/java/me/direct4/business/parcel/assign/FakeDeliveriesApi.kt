/*
 * Gives tests a real DeliveriesRepository whose DeliveriesApi is a recording Java proxy. The lazy
 * repository builds the API proxy, a bindings proxy that hands that API out, and an IxvoLorManager
 * made without its constructor that holds the bindings, then wraps the manager in an
 * IxvoLorAccessor. Each API call adds its name and arguments to calls and answers with a
 * successful response. Deliveries for tests are also proxies made by the same helper.
 */
package me.direct4.business.parcel.assign

import app.ixvolor.IxvoLorAccessor
import app.ixvolor.IxvoLorManager
import app.repository.DeliveriesRepository
import data.api.DeliveriesApi
import eh.ParcelScreenBindings
import me.direct4.data.main.model.response.BaseDeliveryDto
import me.direct4.data.main.model.response.DeliveryDto
import me.direct4.data.main.model.response.ServerResponse
import retrofit2.Response
import java.lang.reflect.Proxy

/**
 * A DeliveriesApi that answers every call with success and keeps the calls (method name and
 * arguments, without the continuation), behind a DeliveriesRepository.
 */
class FakeDeliveriesApi {

    /**
     * Calls are appended in the order the repository makes them, and the list is never cleared.
     */
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * The repository is built lazily on first access, so a test that never uses it never builds
     * the proxies or the manager.
     */
    val repository: DeliveriesRepository by lazy {
        // The last argument is dropped because, on the JVM, a suspend function receives its
        // continuation as an extra final argument.
        val api = proxy(DeliveriesApi::class.java) { name, args ->
            calls += name to args.dropLast(1)
            // Every call answers with result 0; updateDelivery gets a DeliveryDto as its data and
            // every other method gets true.
            Response.success(ServerResponse(result = 0, data = if (name == "updateDelivery") DeliveryDto(1) else true))
        }
        // Only getDeliveriesApi returns something; every other bindings method answers null.
        val bindings = proxy(ParcelScreenBindings::class.java) { name, _ -> if (name == "getDeliveriesApi") api else null }
        // The manager is made without its constructor (which builds the real environment); only
        // the entry point the accessor reads is set.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // allocateInstance creates the manager without running its constructor, so all its other
        // fields are null or zero.
        val manager = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, IxvoLorManager::class.java) as IxvoLorManager
        // Only this private field is set, because the accessor reads the API through it.
        IxvoLorManager::class.java.getDeclaredField("ixvoLorComponentEntryPoint")
            .apply { isAccessible = true }.set(manager, bindings)
        DeliveriesRepository(IxvoLorAccessor(manager))
    }

    companion object {
        /** A delivery with only an id and whether it already has a reservation. */
        fun delivery(id: Int, hasReservation: Boolean = false): BaseDeliveryDto =
            proxy(BaseDeliveryDto::class.java) { name, _ ->
                when (name) {
                    "getDeliveryId" -> id
                    "getHasReservation" -> hasReservation
                    else -> null
                }
            }

        /**
         * A method with no parameters gets a null args array from the proxy, which is passed on as
         * an empty list.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> proxy(type: Class<T>, answer: (String, List<Any?>) -> Any?): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                answer(method.name, args?.toList() ?: emptyList())
            } as T
    }
}
