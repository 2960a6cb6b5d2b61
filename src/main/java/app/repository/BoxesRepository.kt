/*
 * Wraps the box endpoints of the config API in suspend calls that return a Result instead of
 * throwing. Every method sends one request through mainApis.getConfigApi() and then runs the same
 * check. A reply counts as success only when the HTTP call succeeded, a body came back and its
 * result field is 0; the body's data and pagination then become Result.Success. Any other outcome
 * is turned into an exception, caught together with transport errors, logged and converted by
 * mapNetworkError, and an Unauthorized result also posts SessionExpiredEvent on the shared event
 * bus. Only updateBoxStatus uses locationsRepository, to publish a site update after a successful
 * write.
 */
package app.repository

import app.events.EventBusProvider
import app.events.UnauthorizedEvent as SessionExpiredEvent
import app.logging.AppLogger
import app.ixvolor.IxvoLorAccessor
import result.Result
import app.retrofit.converter.ConverterFactory
import app.network.mapNetworkError
import token.TokenFormat
import token.TokenType
import java.util.ArrayList
import me.direct4.business.data.utils.ServerException
import me.direct4.business.data.utils.UnauthorizedTokenException
import me.direct4.data.main.model.request.CheckForUpdatesRequest
import me.direct4.data.main.model.request.ManageTokenRequest
import me.direct4.data.main.model.request.TerminalUpdateRequest
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.BoxUpdateState
import me.direct4.data.main.model.response.BoxUpdateWithFirmwareDataDto
import me.direct4.data.main.model.response.ErrorResponse
import retrofit2.HttpException

/**
 * getConfigApi() is called again for each request rather than kept in a field. locationsRepository
 * is read only by updateBoxStatus.
 */
class BoxesRepository(
    private val mainApis: IxvoLorAccessor,
    private val locationsRepository: LocationsRepository
) {

    /**
     * Sends all box ids in one CheckForUpdatesRequest and returns the list of update states taken
     * from the body's data. An empty list is sent as it is, with no local short-cut.
     */
    suspend fun checkForUpdates(boxIds: List<Int>): Result<List<BoxUpdateState>> =
        try {
            val request = CheckForUpdatesRequest(boxIds)
            val response = mainApis.getConfigApi().checkForUpdates(request)

            val responseBody = response.body()
            // All three conditions must hold. For example, HTTP 200 with result = 3 fails the
            // check, and so does HTTP 200 with no body; both go on to the exception choice below.
            if (!(response.isSuccessful && responseBody != null && responseBody.result == 0))
                // The exception is picked in this order. A successful reply that carries errorCode
                // becomes ServerException with that code and message. Otherwise HTTP 401 becomes
                // UnauthorizedTokenException. Otherwise a non-empty error body is parsed, and
                // anything left becomes HttpException. A 200 reply with result != 0 but no
                // errorCode ends as HttpException, because Retrofit gives no error body for
                // successful responses.
                throw if (response.isSuccessful && responseBody?.errorCode != null)
                    ServerException(responseBody.errorCode!!, responseBody.message)
                else if (response.raw().code == 401)
                    // This branch reads the raw OkHttp status. It is reached only when the first
                    // branch did not apply, and that branch needs a successful call, so a 401 is
                    // never reported as ServerException.
                    UnauthorizedTokenException(response)
                else
                    response.errorBody()
                        ?.takeIf { it.contentLength() != 0L }
                        ?.let {
                            // A length of -1, meaning unknown, still passes the takeIf, so only a
                            // body that reports zero length skips parsing. string() consumes the
                            // body, so it cannot be read a second time.
                            try {
                                // A new converter is built each time to decode the error body as
                                // ErrorResponse. A null result fails the !! below and, like any
                                // parse error, lands in this inner catch.
                                val errorResponse = ConverterFactory(ConverterFactory.ConverterFactoryBuilder())
                                    .converter(ErrorResponse::class.java)
                                    .convert(it.string()) as ErrorResponse?

                                ServerException(errorResponse!!.errorNumber, errorResponse.message)
                            } catch (e: Exception) {
                                // Falling back to HttpException keeps the HTTP status when the
                                // error body is not a readable ErrorResponse.
                                HttpException(response)
                            }
                        }
                        ?: HttpException(response)

            // The check above smart-casts responseBody to non-null, but data is still forced with
            // !!. A body with result 0 and no data throws here, and the catch below turns that
            // into an error Result.
            Result.Success(responseBody.data!!, responseBody.pagination)
        } catch (e: Exception) {
            // This catch covers the exceptions thrown above and the network and conversion errors
            // from the call itself, so no Exception leaves the method.
            AppLogger.d(e)
            mapNetworkError(e).also {
                // Only an Unauthorized mapping posts SessionExpiredEvent. Because also hands back
                // its receiver, the mapped result is returned either way.
                if (it is Result.ErrorResult.Unauthorized) EventBusProvider.get().post(
                    SessionExpiredEvent
                )
            }
        }

    /**
     * Fetches one box by id and returns it from data. Validation and error mapping follow
     * checkForUpdates step for step.
     */
    suspend fun getBox(boxId: Int): Result<BoxDto> =
        try {
            val response = mainApis.getConfigApi().getBox(boxId)

            val responseBody = response.body()
            if (!(response.isSuccessful && responseBody != null && responseBody.result == 0))
                throw if (response.isSuccessful && responseBody?.errorCode != null)
                    ServerException(responseBody.errorCode!!, responseBody.message)
                else if (response.raw().code == 401)
                    UnauthorizedTokenException(response)
                else
                    response.errorBody()
                        ?.takeIf { it.contentLength() != 0L }
                        ?.let {
                            try {
                                val errorResponse = ConverterFactory(ConverterFactory.ConverterFactoryBuilder())
                                    .converter(ErrorResponse::class.java)
                                    .convert(it.string()) as ErrorResponse?

                                ServerException(errorResponse!!.errorNumber, errorResponse.message)
                            } catch (e: Exception) {
                                HttpException(response)
                            }
                        }
                        ?: HttpException(response)

            Result.Success(responseBody.data!!, responseBody.pagination)
        } catch (e: Exception) {
            AppLogger.d(e)
            mapNetworkError(e).also {
                if (it is Result.ErrorResult.Unauthorized) EventBusProvider.get().post(
                    SessionExpiredEvent
                )
            }
        }

    /**
     * Calls getBoxUpdate for the box with a second argument of true and returns the update
     * together with its firmware data.
     */
    suspend fun getLatestBoxUpdate(boxId: Int): Result<BoxUpdateWithFirmwareDataDto> =
        try {
            val response = mainApis.getConfigApi().getBoxUpdate(boxId, true)

            val responseBody = response.body()
            if (!(response.isSuccessful && responseBody != null && responseBody.result == 0))
                throw if (response.isSuccessful && responseBody?.errorCode != null)
                    ServerException(responseBody.errorCode!!, responseBody.message)
                else if (response.raw().code == 401)
                    UnauthorizedTokenException(response)
                else
                    response.errorBody()
                        ?.takeIf { it.contentLength() != 0L }
                        ?.let {
                            try {
                                val errorResponse = ConverterFactory(ConverterFactory.ConverterFactoryBuilder())
                                    .converter(ErrorResponse::class.java)
                                    .convert(it.string()) as ErrorResponse?

                                ServerException(errorResponse!!.errorNumber, errorResponse.message)
                            } catch (e: Exception) {
                                HttpException(response)
                            }
                        }
                        ?: HttpException(response)

            Result.Success(responseBody.data!!, responseBody.pagination)
        } catch (e: Exception) {
            AppLogger.d(e)
            mapNetworkError(e).also {
                if (it is Result.ErrorResult.Unauthorized) EventBusProvider.get().post(
                    SessionExpiredEvent
                )
            }
        }

    /**
     * Asks the server for a management token for the box and returns it as the String in data.
     */
    suspend fun getManagementBoxToken(
        boxId: Int,
        tokenType: TokenType,
        tokenFormat: TokenFormat
    ): Result<String> =
        try {
            // The request takes tokenFormat before tokenType, which is the reverse of this
            // method's parameter order, so check the positions when either changes.
            val response = mainApis.getConfigApi().createManagementToken(
                ManageTokenRequest(
                    boxId,
                    tokenFormat,
                    tokenType
                )
            )

            val responseBody = response.body()
            if (!(response.isSuccessful && responseBody != null && responseBody.result == 0))
                throw if (response.isSuccessful && responseBody?.errorCode != null)
                    ServerException(responseBody.errorCode!!, responseBody.message)
                else if (response.raw().code == 401)
                    UnauthorizedTokenException(response)
                else
                    response.errorBody()
                        ?.takeIf { it.contentLength() != 0L }
                        ?.let {
                            try {
                                val errorResponse = ConverterFactory(ConverterFactory.ConverterFactoryBuilder())
                                    .converter(ErrorResponse::class.java)
                                    .convert(it.string()) as ErrorResponse?

                                ServerException(errorResponse!!.errorNumber, errorResponse.message)
                            } catch (e: Exception) {
                                HttpException(response)
                            }
                        }
                        ?: HttpException(response)

            Result.Success(responseBody.data!!, responseBody.pagination)
        } catch (e: Exception) {
            AppLogger.d(e)
            mapNetworkError(e).also {
                if (it is Result.ErrorResult.Unauthorized) EventBusProvider.get().post(
                    SessionExpiredEvent
                )
            }
        }

    /**
     * Calls openBox and returns the token string from data in the NORMAL format. It sends the
     * caller's seed and no longitude or latitude.
     */
    suspend fun getBoxes(boxId: Int, keyId: Int?, seed: Int): Result<String> =
        try {
            // isMultibox follows keyId, the door index. For example, keyId = null sends
            // isMultibox = false with no door index, and keyId = 7 sends isMultibox = true with 7.
            val response = mainApis.getConfigApi().openBox(
                boxId = boxId,
                tokenFormat = TokenFormat.NORMAL,
                seed = seed,
                isMultibox = keyId != null,
                doorIndex = keyId,
                longitude = null,
                latitude = null
            )

            val responseBody = response.body()
            if (!(response.isSuccessful && responseBody != null && responseBody.result == 0))
                throw if (response.isSuccessful && responseBody?.errorCode != null)
                    ServerException(responseBody.errorCode!!, responseBody.message)
                else if (response.raw().code == 401)
                    UnauthorizedTokenException(response)
                else
                    response.errorBody()
                        ?.takeIf { it.contentLength() != 0L }
                        ?.let {
                            try {
                                val errorResponse = ConverterFactory(ConverterFactory.ConverterFactoryBuilder())
                                    .converter(ErrorResponse::class.java)
                                    .convert(it.string()) as ErrorResponse?

                                ServerException(errorResponse!!.errorNumber, errorResponse.message)
                            } catch (e: Exception) {
                                HttpException(response)
                            }
                        }
                        ?: HttpException(response)

            // On success the token is the string in data. If data is null, the !! throws and the
            // catch reports the failure.
            Result.Success(responseBody.data!!, responseBody.pagination)
        } catch (e: Exception) {
            AppLogger.d(e)
            mapNetworkError(e).also {
                if (it is Result.ErrorResult.Unauthorized) EventBusProvider.get().post(
                    SessionExpiredEvent
                )
            }
        }

    /**
     * Returns the string from data of an openBox call, with no longitude or latitude, and picks
     * multibox mode from keyId exactly as getBoxes does.
     */
    suspend fun getFirmwareBoxes(boxId: Int, keyId: Int?): Result<String> =
        try {
            // Same token as getBoxes but in the HF_WAVGZIP (voice) format, so no terminal seed is
            // sent.
            val response = mainApis.getConfigApi().openBox(
                boxId = boxId,
                tokenFormat = TokenFormat.HF_WAVGZIP,
                seed = null,
                isMultibox = keyId != null,
                doorIndex = keyId,
                longitude = null,
                latitude = null
            )

            val responseBody = response.body()
            if (!(response.isSuccessful && responseBody != null && responseBody.result == 0))
                throw if (response.isSuccessful && responseBody?.errorCode != null)
                    ServerException(responseBody.errorCode!!, responseBody.message)
                else if (response.raw().code == 401)
                    UnauthorizedTokenException(response)
                else
                    response.errorBody()
                        ?.takeIf { it.contentLength() != 0L }
                        ?.let {
                            try {
                                val errorResponse = ConverterFactory(ConverterFactory.ConverterFactoryBuilder())
                                    .converter(ErrorResponse::class.java)
                                    .convert(it.string()) as ErrorResponse?

                                ServerException(errorResponse!!.errorNumber, errorResponse.message)
                            } catch (e: Exception) {
                                HttpException(response)
                            }
                        }
                        ?: HttpException(response)

            Result.Success(responseBody.data!!, responseBody.pagination)
        } catch (e: Exception) {
            AppLogger.d(e)
            mapNetworkError(e).also {
                if (it is Result.ErrorResult.Unauthorized) EventBusProvider.get().post(
                    SessionExpiredEvent
                )
            }
        }

    /**
     * Reports to the server whether the firmware update on the box succeeded and returns the
     * body's data as Any. locationId is not sent in the request; it only names the site to refresh
     * afterwards.
     */
    suspend fun updateBoxStatus(
        boxId: Int,
        locationId: Int,
        firmwareId: Int,
        isSuccessful: Boolean
    ): Result<Any> =
        try {
            // boxId goes both into the request body and into the endpoint call. The request's
            // third field is left null.
            val request = TerminalUpdateRequest(boxId, firmwareId, null, isSuccessful)
            val response = mainApis.getConfigApi().updateTerminalUpdate(
                boxId = boxId,
                request = request
            )

            val responseBody = response.body()
            if (!(response.isSuccessful && responseBody != null && responseBody.result == 0))
                throw if (response.isSuccessful && responseBody?.errorCode != null)
                    ServerException(responseBody.errorCode!!, responseBody.message)
                else if (response.raw().code == 401)
                    UnauthorizedTokenException(response)
                else
                    response.errorBody()
                        ?.takeIf { it.contentLength() != 0L }
                        ?.let {
                            try {
                                val errorResponse = ConverterFactory(ConverterFactory.ConverterFactoryBuilder())
                                    .converter(ErrorResponse::class.java)
                                    .convert(it.string()) as ErrorResponse?

                                ServerException(errorResponse!!.errorNumber, errorResponse.message)
                            } catch (e: Exception) {
                                HttpException(response)
                            }
                        }
                        ?: HttpException(response)

            // The emit runs only on the success path and inside the try. A failed update therefore
            // publishes nothing, and an exception from emit is caught and mapped like a network
            // error, so the Success is not returned.
            Result.Success(responseBody.data!!, responseBody.pagination).also {
                // Tell the locations repository that this location's data changed
                locationsRepository.updateFlow.emit(LocationsRepository.SiteUpdateAction(locationId))
            }
        } catch (e: Exception) {
            // Failures are logged and mapped as in the other methods, and an Unauthorized result
            // posts SessionExpiredEvent. In that case no site update is published for locationId.
            AppLogger.d(e)
            mapNetworkError(e).also {
                if (it is Result.ErrorResult.Unauthorized) EventBusProvider.get().post(
                    SessionExpiredEvent
                )
            }
        }
}
