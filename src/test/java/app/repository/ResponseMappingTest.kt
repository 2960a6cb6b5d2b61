/*
 * Checks how LocationsRepository.getAllBoxesOnLocation maps each kind of Retrofit Response to a
 * Result, without a network or the real environment. repositoryAnswering puts a Proxy LocationsApi
 * inside a Proxy ParcelScreenBindings. It places that in an IxvoLorManager allocated by reflection
 * and gives the manager to the repository through IxvoLorAccessor. load then runs the suspend call
 * blocking for location 5. Each test feeds one prepared answer and compares the Result that comes
 * back.
 */
package app.repository

import app.events.UnauthorizedEvent
import app.ixvolor.IxvoLorAccessor
import app.ixvolor.IxvoLorManager
import data.api.LocationsApi
import eh.ParcelScreenBindings
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.ServerResponse
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Proxy

/**
 * The order in which a server answer becomes a Result (outside.md 1.3), through
 * LocationsRepository.getAllBoxesOnLocation: success needs 2xx, result 0 and data; then a 2xx
 * errorNumber is a server error, a 401 is unauthorised, an ErrorResponse body is a server error,
 * and anything else is an HTTP error.
 */
class ResponseMappingTest {

    /**
     * The media type for the JSON error bodies built in the error tests.
     */
    private val json = "application/json".toMediaType()

    /** The repository over a LocationsApi whose getLocationBoxes gives [answer]. */
    private fun repositoryAnswering(answer: Response<ServerResponse<List<BoxDto>>>): LocationsRepository {
        // The handler ignores the call's arguments and answers only getLocationBoxes; every other
        // LocationsApi method returns null.
        val locationsApi = fake(LocationsApi::class.java) { name -> if (name == "getLocationBoxes") answer else null }
        // The bindings fake returns a non-null value only for getLocationsApi, which hands the
        // repository the API fake above.
        val bindings = fake(ParcelScreenBindings::class.java) { name -> if (name == "getLocationsApi") locationsApi else null }
        // The manager is made without its constructor (which builds the real environment); only
        // the entry point the accessor reads is set.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // allocateInstance skips every constructor, so all fields of the manager hold their
        // defaults until the one below is set.
        val manager = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, IxvoLorManager::class.java) as IxvoLorManager
        // The field is private, hence getDeclaredField and isAccessible; if the field is renamed,
        // this throws NoSuchFieldException and every test here fails.
        IxvoLorManager::class.java.getDeclaredField("ixvoLorComponentEntryPoint")
            .apply { isAccessible = true }.set(manager, bindings)
        // The accessor reaches the bindings only through the manager's entry point set above.
        return LocationsRepository(IxvoLorAccessor(manager))
    }

    /** A stand-in for an interface; a suspend method answering at once returns its value. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>, answer: (String) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) } as T

    /**
     * Each call builds a fresh repository, so no state carries from one assertion to the next; the
     * 5 never reaches the fake's answer.
     */
    private fun load(answer: Response<ServerResponse<List<BoxDto>>>) =
        runBlocking { repositoryAnswering(answer).getAllBoxesOnLocation(5) }

    @Test
    fun successNeedsResultZeroAndData() {
        // The expected Success holds the empty list and a null second value, and the comparison
        // relies on Result's equality covering both.
        val result = load(Response.success(ServerResponse(result = 0, data = emptyList())))
        assertEquals(Result.Success<List<BoxDto>>(emptyList(), null), result)

        // result 0 without data is no success.
        val noData = load(Response.success(ServerResponse<List<BoxDto>?>(result = 0, data = null)) as Response<ServerResponse<List<BoxDto>>>)
        // Only the error kind is checked here, not which ErrorResult subtype a missing data field
        // becomes.
        assertTrue(noData is Result.ErrorResult)
    }

    @Test
    fun errorNumberInA2xxBodyIsServerError() {
        val result = load(Response.success(ServerResponse(result = 3, message = "Wrong code", errorNumber = 10049, data = emptyList())))
        // The body's errorNumber and message become the ServerError even though the status is 2xx
        // and data is present.
        assertEquals(Result.ErrorResult.ServerError(10049, "Wrong code"), result)
    }

    @Test
    fun http401IsUnauthorisedAndPostsTheEvent() {
        // EventBus delivers on the posting thread by default, so the list fills during load
        // itself.
        val received = mutableListOf<Any>()
        val subscriber = object {
            @Subscribe
            fun on(event: UnauthorizedEvent) {
                received += event
            }
        }
        EventBus.getDefault().register(subscriber)
        try {
            // The body is not read for a 401, even when it holds an ErrorResponse.
            val result = load(Response.error(401, """{"errorNumber":7,"message":"x"}""".toResponseBody(json)))
            assertEquals(Result.ErrorResult.Unauthorized, result)
            // Exactly one event is expected, so a second post of UnauthorizedEvent would fail this
            // line.
            assertEquals(listOf<Any>(UnauthorizedEvent), received)
        } finally {
            // The default bus is process-wide, so the subscriber is removed even when an assertion
            // above fails.
            EventBus.getDefault().unregister(subscriber)
        }
    }

    @Test
    fun errorResponseBodyIsServerError() {
        // A 400 whose body parses as an ErrorResponse keeps its number and message; the field
        // order in the JSON does not matter.
        val result = load(Response.error(400, """{"message":"Not allowed","errorNumber":7}""".toResponseBody(json)))
        assertEquals(Result.ErrorResult.ServerError(7, "Not allowed"), result)
    }

    @Test
    fun otherAnswersAreHttpErrors() {
        // An empty body and a non-JSON body both fail to parse, so both fall through to Thrown
        // wrapping Retrofit's HttpException.
        val empty = load(Response.error(500, "".toResponseBody(json)))
        assertTrue((empty as Result.ErrorResult.Thrown).throwable is HttpException)

        val unreadable = load(Response.error(400, "<html>".toResponseBody(json)))
        assertTrue((unreadable as Result.ErrorResult.Thrown).throwable is HttpException)
    }
}
