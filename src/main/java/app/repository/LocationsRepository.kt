/*
 * Wraps location-related backend calls in suspend functions that return a Result instead of
 * letting errors escape to the caller. Each method gets an API from mainApis, awaits a Retrofit
 * Response, and returns Result.Success with the body's data and pagination only when the HTTP call
 * succeeded and body.result is 0. Any other outcome is thrown as a ServerException,
 * UnauthorizedTokenException or HttpException inside the same try. The catch logs it, converts it
 * with mapNetworkError and, for an Unauthorized result, posts onLoginOut on the default EventBus.
 * The methods share no mutable state and need no call order; the class also exposes a shared flow
 * of SiteUpdateAction values.
 */
package app.repository

import app.events.UnauthorizedEvent as onLoginOut
import app.logging.AppLogger
import app.model.SlotStatus
import app.ixvolor.IxvoLorAccessor
import result.Result
import app.network.mapNetworkError
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import me.direct4.business.data.utils.ServerException
import me.direct4.business.data.utils.UnauthorizedTokenException
import me.direct4.data.main.model.request.ScanQrForLocationRequest
import me.direct4.data.main.model.request.location.UpdateLocationStatusRequest
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.ErrorResponse
import me.direct4.data.main.model.response.LocationAlternativeDto
import me.direct4.data.main.model.response.LocationAvailabilityCountDto
import me.direct4.data.main.model.response.LocationDto
import me.direct4.data.main.model.response.LocationImagesDto
import me.direct4.data.main.model.response.MultiboxConfigExtResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 * Holds only the injected accessor and the updateFlow/updateState pair, so one instance can serve
 * any number of concurrent calls.
 */
class LocationsRepository(private val mainApis: IxvoLorAccessor) {

    /**
     * Being a data class, equals, hashCode and copy use only locationId, because updateType is
     * declared in the body rather than the constructor. Two actions with the same locationId are
     * therefore equal. A null locationId is allowed and is also a valid element of the flow.
     */
    data class SiteUpdateAction(val locationId: Int?) {
        // every action built here carries the same update type
        val updateType: Int = 3

        /**
         * The generated data-class toString would print only the constructor property locationId.
         * This override adds updateType, so the output reads, for example,
         * SiteUpdateAction(updateType=3, locationId=12).
         */
        override fun toString(): String = "SiteUpdateAction(updateType=$updateType, locationId=$locationId)"
    }


    /**
     * Created with the default MutableSharedFlow arguments: no replay and no extra buffer. An emit
     * suspends until every current collector has taken the value, a value emitted while nobody
     * collects is dropped, and a new collector sees nothing from before it subscribed. The
     * property is public and mutable, so any holder of the repository can emit into it, including
     * null.
     */
    val updateFlow = MutableSharedFlow<SiteUpdateAction?>()
    /**
     * This is a read-only view for the screens; BoxesRepository emits into updateFlow.
     */
    val updateState: SharedFlow<SiteUpdateAction?> = updateFlow.asSharedFlow()


    /**
     * Fetches the alternatives for locationId within companyId through getLoginApi. The response
     * handling below is the pattern that every other method in this class repeats with its own
     * endpoint.
     */
    suspend fun getAllAlternativeLocations(locationId: Int, companyId: Int): Result<List<LocationAlternativeDto>> {
        // The throw statements in the else branch sit inside this try on purpose. Every failure
        // path, including an exception raised by Retrofit itself, therefore ends up in the catch
        // below and leaves as a Result.
        return try {
            val response = mainApis
                    .getLoginApi()
                    .getAlternativeLocations(locationId, companyId)
            val body = response.body()
            // All three conditions must hold for success. Example: HTTP 200 with result 1 and
            // errorNumber 42 falls to the else branch and the next check throws
            // ServerException(42, message). HTTP 200 with result 1 and no errorNumber skips both
            // checks. Because Retrofit's errorBody() is null for successful responses, it ends as
            // HttpException(response).
            if (response.isSuccessful && body != null && body.result == 0) {
                // Pagination from the envelope is carried into Success so callers can page. If the
                // server reports result 0 but omits data, the non-null assertion throws a
                // NullPointerException, which the catch below maps like any other error.
                Result.Success(body.data!!, body.pagination)
            } else {
                if (response.isSuccessful && body?.errorNumber != null) {
                    throw ServerException(body.errorNumber!!, body.message)
                }
                // The status is read from the raw OkHttp response. A 401 always becomes
                // UnauthorizedTokenException, whatever the error body contains, and it is this
                // case that can later trigger the onLoginOut post.
                throw if (response.raw().code == 401) {
                    UnauthorizedTokenException(response)
                } else {
                    // OkHttp reports contentLength as -1 when the length is unknown, which passes
                    // this test, so parsing is attempted for chunked bodies too. Only a missing
                    // body or one with a declared length of 0 skips straight to HttpException.
                    if (response.errorBody() != null && response.errorBody()?.contentLength() != 0L) {
                        try {
                            // A new Moshi instance and ErrorResponse adapter are built on each
                            // failed call; none is cached on the repository.
                            val gson = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            // Reading source() consumes the error body, so it cannot be read a
                            // second time later. A JSON null literal makes fromJson return null,
                            // and the assertion then throws. That exception, like malformed JSON,
                            // is caught just below and turned into HttpException(response).
                            val err = gson.fromJson(response.errorBody()!!.source())
                            ServerException(err!!.errorNumber, err.message)
                        } catch (e: Exception) {
                            HttpException(response)
                        }
                    } else {
                        HttpException(response)
                    }
                }
            }
        } catch (e: Exception) {
            // The original exception is logged before mapping, so the log keeps details that the
            // mapped Result may drop.
            AppLogger.d(e)
            // map to known exception to show error to the user
            val result = mapNetworkError(e)
            // Only the Unauthorized result posts an event; every other error is just returned. The
            // post happens on the calling coroutine's thread before the Result is returned, and
            // which thread subscribers run on depends on their EventBus ThreadMode.
            if (result is Result.ErrorResult.Unauthorized) {
                EventBus.getDefault().post(onLoginOut)
            }
            result
        }
    }

    /**
     * Lists the boxes at one location through getLoginApi, with the same success and error
     * handling as getAllAlternativeLocations.
     */
    suspend fun getAllBoxesOnLocation(locationId: Int): Result<List<BoxDto>> {
        return try {
            val response = mainApis
                    .getLoginApi()
                    .getLocationBoxes(locationId)
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0) {
                Result.Success(body.data!!, body.pagination)
            } else {
                if (response.isSuccessful && body?.errorNumber != null) {
                    throw ServerException(body.errorNumber!!, body.message)
                }
                throw if (response.raw().code == 401) {
                    UnauthorizedTokenException(response)
                } else {
                    if (response.errorBody() != null && response.errorBody()?.contentLength() != 0L) {
                        try {
                            val gson = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val err = gson.fromJson(response.errorBody()!!.source())
                            ServerException(err!!.errorNumber, err.message)
                        } catch (e: Exception) {
                            HttpException(response)
                        }
                    } else {
                        HttpException(response)
                    }
                }
            }

        } catch (e: Exception) {
            AppLogger.d(e)
            // map to known exception to show error to the user
            val result = mapNetworkError(e)
            if (result is Result.ErrorResult.Unauthorized) {
                EventBus.getDefault().post(onLoginOut)
            }
            result
        }
    }

    /**
     * slotStatus may be null and is passed through unchanged. The fourth argument is always true
     * here, so callers cannot change it.
     */
    suspend fun getBoxesAvailabilityCount(locationId: Int, companyId: Int, slotStatus: SlotStatus?): Result<LocationAvailabilityCountDto> {
        return try {
            val response = mainApis
                    .getLoginApi()
                    .getLocationAvailabilityCount(locationId, companyId, slotStatus, true)
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0) {
                Result.Success(body.data!!, body.pagination)
            } else {
                if (response.isSuccessful && body?.errorNumber != null) {
                    throw ServerException(body.errorNumber!!, body.message)
                }
                throw if (response.raw().code == 401) {
                    UnauthorizedTokenException(response)
                } else {
                    if (response.errorBody() != null && response.errorBody()?.contentLength() != 0L) {
                        try {
                            val gson = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val err = gson.fromJson(response.errorBody()!!.source())
                            ServerException(err!!.errorNumber, err.message)
                        } catch (e: Exception) {
                            HttpException(response)
                        }
                    } else {
                        HttpException(response)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e)
            // map to known exception to show error to the user
            val result = mapNetworkError(e)
            if (result is Result.ErrorResult.Unauthorized) {
                EventBus.getDefault().post(onLoginOut)
            }
            result
        }
    }

    /**
     * The only method that uses getMainApi. siteType defaults to 0 and every other filter defaults
     * to null, so a call with just companyId sends no coordinates, sort, query or paging.
     */
    suspend fun getCompanyLocations(
        companyId: Int,
        siteType: Int = 0,
        latitude: Double? = null,
        longitude: Double? = null,
        sort: String? = null,
        query: String? = null,
        pageNumber: Int? = null,
        pageSize: Int? = null
    ): Result<List<LocationDto>> {
        return try {
            // The argument order differs from this method's parameter order. Longitude is passed
            // before latitude, query before sort, and two trailing nulls fill positions no caller
            // can set. Reordering the parameters above does not change what is sent, but
            // reordering these arguments does.
            val response = mainApis
                    .getMainApi()
                    .getCompanyLocations(
                        companyId,
                        siteType,
                        longitude,
                        latitude,
                        query,
                        sort,
                        pageNumber,
                        pageSize,
                        null,
                        null
                    )
            val body = response.body()

            if (response.isSuccessful && body != null && body.result == 0) {
                Result.Success(body.data!!, body.pagination)
            } else {
                if (response.isSuccessful && body?.errorNumber != null) {
                    throw ServerException(body.errorNumber!!, body.message)
                }
                throw if (response.raw().code == 401) {
                    UnauthorizedTokenException(response)
                } else {
                    if (response.errorBody() != null && response.errorBody()?.contentLength() != 0L) {
                        try {
                            val gson = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val err = gson.fromJson(response.errorBody()!!.source())
                            ServerException(err!!.errorNumber, err.message)
                        } catch (e: Exception) {
                            HttpException(response)
                        }
                    } else {
                        HttpException(response)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e)
            // map to known exception to show error to the user
            val result = mapNetworkError(e)
            if (result is Result.ErrorResult.Unauthorized) {
                EventBus.getDefault().post(onLoginOut)
            }
            result
        }
    }

    /**
     * Resolves one LocationDto from a terminal id; a successful response without data becomes an
     * error through the non-null assertion below.
     */
    suspend fun getLocationByTerminalId(terminalId: Int): Result<LocationDto> {
        return try {
            val response = mainApis
                    .getLoginApi()
                    .getTerminalLocation(terminalId)
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0) {
                Result.Success(body.data!!, body.pagination)
            } else {
                if (response.isSuccessful && body?.errorNumber != null) {
                    throw ServerException(body.errorNumber!!, body.message)
                }
                throw if (response.raw().code == 401) {
                    UnauthorizedTokenException(response)
                } else {
                    if (response.errorBody() != null && response.errorBody()?.contentLength() != 0L) {
                        try {
                            val gson = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val err = gson.fromJson(response.errorBody()!!.source())
                            ServerException(err!!.errorNumber, err.message)
                        } catch (e: Exception) {
                            HttpException(response)
                        }
                    } else {
                        HttpException(response)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e)
            // map to known exception to show error to the user
            val result = mapNetworkError(e)
            if (result is Result.ErrorResult.Unauthorized) {
                EventBus.getDefault().post(onLoginOut)
            }
            result
        }
    }

    /**
     * Returns the multibox configuration list for one location, using the same envelope checks as
     * the other calls.
     */
    suspend fun getMultiSpaceConfig(locationId: Int): Result<List<MultiboxConfigExtResponse>> {
        return try {

            val response = mainApis
                    .getLoginApi()
                    .getMultiboxConfig(locationId)
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0) {
                Result.Success(body.data!!, body.pagination)
            } else {
                if (response.isSuccessful && body?.errorNumber != null) {
                    throw ServerException(body.errorNumber!!, body.message)
                }
                throw if (response.raw().code == 401) {
                    UnauthorizedTokenException(response)
                } else {
                    if (response.errorBody() != null && response.errorBody()?.contentLength() != 0L) {
                        try {
                            val gson = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val err = gson.fromJson(response.errorBody()!!.source())
                            ServerException(err!!.errorNumber, err.message)
                        } catch (e: Exception) {
                            HttpException(response)
                        }
                    } else {
                        HttpException(response)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e)
            // map to known exception to show error to the user
            val result = mapNetworkError(e)
            if (result is Result.ErrorResult.Unauthorized) {
                EventBus.getDefault().post(onLoginOut)
            }
            result
        }
    }

    /**
     * Only the recipient's phone number, the coordinates and the paging come from the caller. The
     * remaining filters are fixed, including images 1 and ordering by distance. Longitude goes ahead of
     * latitude, as in getCompanyLocations.
     */
    suspend fun getNearbySites(companyId: Int, phoneNumber: String?, latitude: Double, longitude: Double, pageNumber: Int?, pageSize: Int?): Result<List<LocationDto>> {
        return try {
            // The first six arguments are positional, and the rest are named so that every
            // getLocations parameter not listed keeps its interface default. pageNumber and
            // pageSize may be null and are forwarded as given.
            val response = mainApis
                    .getLoginApi()
                    .getLocations(companyId, 15, phoneNumber, longitude, latitude, 2000, page = pageNumber, pageSize = pageSize, images = 1, orderBy = "distance")
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0) {
                Result.Success(body.data!!, body.pagination)
            } else {
                if (response.isSuccessful && body?.errorNumber != null) {
                    throw ServerException(body.errorNumber!!, body.message)
                }
                throw if (response.raw().code == 401) {
                    UnauthorizedTokenException(response)
                } else {
                    if (response.errorBody() != null && response.errorBody()?.contentLength() != 0L) {
                        try {
                            val gson = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val err = gson.fromJson(response.errorBody()!!.source())
                            ServerException(err!!.errorNumber, err.message)
                        } catch (e: Exception) {
                            HttpException(response)
                        }
                    } else {
                        HttpException(response)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e)
            // map to known exception to show error to the user
            val result = mapNetworkError(e)
            if (result is Result.ErrorResult.Unauthorized) {
                EventBus.getDefault().post(onLoginOut)
            }
            result
        }
    }

    /**
     * No paging arguments are passed, and images is fixed at 1.
     */
    suspend fun getRecipientsSites(companyId: Int, phoneNumber: String?): Result<List<LocationDto>> {
        return try {
            // Only three positional arguments and images are given, so the coordinates, radius,
            // paging and ordering that getNearbySites sets all fall back to the getLocations
            // defaults here.
            val response = mainApis
                    .getLoginApi()
                    .getLocations(companyId, 5, phoneNumber, images = 1)
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0) {
                Result.Success(body.data!!, body.pagination)
            } else {
                if (response.isSuccessful && body?.errorNumber != null) {
                    throw ServerException(body.errorNumber!!, body.message)
                }
                throw if (response.raw().code == 401) {
                    UnauthorizedTokenException(response)
                } else {
                    if (response.errorBody() != null && response.errorBody()?.contentLength() != 0L) {
                        try {
                            val gson = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val err = gson.fromJson(response.errorBody()!!.source())
                            ServerException(err!!.errorNumber, err.message)
                        } catch (e: Exception) {
                            HttpException(response)
                        }
                    } else {
                        HttpException(response)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e)
            // map to known exception to show error to the user
            val result = mapNetworkError(e)
            if (result is Result.ErrorResult.Unauthorized) {
                EventBus.getDefault().post(onLoginOut)
            }
            result
        }
    }

    /**
     * bExt is forwarded unchanged as the third argument of getLocation; this method does not
     * interpret it.
     */
    suspend fun getSite(locationId: Int, companyId: Int, bExt: Boolean): Result<LocationDto> {
        return try {
            val response = mainApis
                    .getLoginApi()
                    .getLocation(locationId, companyId, bExt)
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0) {
                Result.Success(body.data!!, body.pagination)
            } else {
                if (response.isSuccessful && body?.errorNumber != null) {
                    throw ServerException(body.errorNumber!!, body.message)
                }
                throw if (response.raw().code == 401) {
                    UnauthorizedTokenException(response)
                } else {
                    if (response.errorBody() != null && response.errorBody()?.contentLength() != 0L) {
                        try {
                            val gson = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val err = gson.fromJson(response.errorBody()!!.source())
                            ServerException(err!!.errorNumber, err.message)
                        } catch (e: Exception) {
                            HttpException(response)
                        }
                    } else {
                        HttpException(response)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e)
            // map to known exception to show error to the user
            val result = mapNetworkError(e)
            if (result is Result.ErrorResult.Unauthorized) {
                EventBus.getDefault().post(onLoginOut)
            }
            result
        }
    }

    /**
     * This goes through the config API's location scan endpoint rather than getLoginApi. Both
     * arguments are placed unchanged in the request.
     */
    suspend fun getSiteForQrCode(qrCode: String, userToUsername: String): Result<LocationDto> {
        return try {
            // Named body for the request; the parsed response is called responseBody below so the
            // two do not clash.
            val body = ScanQrForLocationRequest(qrCode, userToUsername)

            val response = mainApis.ixvoLorManager.getConfigApi().getLocationScanApi()
                    .scanQrForLocation(body)

            val responseBody = response.body()
            // Same three success conditions as the other methods, applied to the scan endpoint's
            // response envelope.
            if (response.isSuccessful && responseBody != null && responseBody.result == 0) {
                Result.Success(responseBody.data!!, responseBody.pagination)
            } else {
                if (response.isSuccessful && responseBody?.errorNumber != null) {
                    throw ServerException(responseBody.errorNumber!!, responseBody.message)
                }
                throw if (response.raw().code == 401) {
                    UnauthorizedTokenException(response)
                } else {
                    if (response.errorBody() != null && response.errorBody()?.contentLength() != 0L) {
                        try {
                            val gson = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val err = gson.fromJson(response.errorBody()!!.source())
                            ServerException(err!!.errorNumber, err.message)
                        } catch (e: Exception) {
                            HttpException(response)
                        }
                    } else {
                        HttpException(response)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e)
            // map to known exception to show error to the user
            val result = mapNetworkError(e)
            if (result is Result.ErrorResult.Unauthorized) {
                EventBus.getDefault().post(onLoginOut)
            }
            result
        }
    }

    /**
     * Fetches the image set of one location for a company and returns it as a single
     * LocationImagesDto.
     */
    suspend fun getSiteImages(locationId: Int, companyId: Int): Result<LocationImagesDto> {
        return try {
            val response = mainApis
                    .getLoginApi()
                    .getLocationImages(locationId, companyId)
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0) {
                Result.Success(body.data!!, body.pagination)
            } else {
                if (response.isSuccessful && body?.errorNumber != null) {
                    throw ServerException(body.errorNumber!!, body.message)
                }
                throw if (response.raw().code == 401) {
                    UnauthorizedTokenException(response)
                } else {
                    if (response.errorBody() != null && response.errorBody()?.contentLength() != 0L) {
                        try {
                            val gson = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val err = gson.fromJson(response.errorBody()!!.source())
                            ServerException(err!!.errorNumber, err.message)
                        } catch (e: Exception) {
                            HttpException(response)
                        }
                    } else {
                        HttpException(response)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e)
            // map to known exception to show error to the user
            val result = mapNetworkError(e)
            if (result is Result.ErrorResult.Unauthorized) {
                EventBus.getDefault().post(onLoginOut)
            }
            result
        }
    }

    suspend fun searchSitesByName(companyId: Int, queryArea: String?, name: String?): Result<List<LocationDto>> {
        return try {
            // queryArea goes into the third positional slot, where getNearbySites and
            // getRecipientsSites pass a phone number. The search covers only the "name" field with
            // name as the term. Paging is fixed at page 0 with size 50, so later pages are never
            // requested by this method.
            val response = mainApis
                    .getLoginApi()
                    .getLocations(companyId, 16, queryArea, searchFields = arrayListOf("name"), searchTerm = name, page = 0, pageSize = 50, images = 1)
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0) {
                Result.Success(body.data!!, body.pagination)
            } else {
                if (response.isSuccessful && body?.errorNumber != null) {
                    throw ServerException(body.errorNumber!!, body.message)
                }
                throw if (response.raw().code == 401) {
                    UnauthorizedTokenException(response)
                } else {
                    if (response.errorBody() != null && response.errorBody()?.contentLength() != 0L) {
                        try {
                            val gson = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val err = gson.fromJson(response.errorBody()!!.source())
                            ServerException(err!!.errorNumber, err.message)
                        } catch (e: Exception) {
                            HttpException(response)
                        }
                    } else {
                        HttpException(response)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e)
            // map to known exception to show error to the user
            val result = mapNetworkError(e)
            if (result is Result.ErrorResult.Unauthorized) {
                EventBus.getDefault().post(onLoginOut)
            }
            result
        }
    }

    /**
     * Sends the new status wrapped in UpdateLocationStatusRequest and returns the LocationDto from
     * the response. This method does not emit into updateFlow after the change.
     */
    suspend fun updateSiteStatus(locationId: Int, status: Boolean): Result<LocationDto> {
        return try {
            val body = UpdateLocationStatusRequest(status)
            val response = mainApis
                    .getLoginApi()
                    .updateLocationStatus(locationId, body)
            val bodyResponse = response.body()
            if (response.isSuccessful && bodyResponse != null && bodyResponse.result == 0) {
                // As elsewhere, a success envelope without data fails the non-null assertion and
                // is returned as a mapped error rather than a Success.
                Result.Success(bodyResponse.data!!, bodyResponse.pagination)
            } else {
                if (response.isSuccessful && bodyResponse?.errorNumber != null) {
                    throw ServerException(bodyResponse.errorNumber!!, bodyResponse.message)
                }
                throw if (response.raw().code == 401) {
                    UnauthorizedTokenException(response)
                } else {
                    if (response.errorBody() != null && response.errorBody()?.contentLength() != 0L) {
                        try {
                            val gson = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val err = gson.fromJson(response.errorBody()!!.source())
                            ServerException(err!!.errorNumber, err.message)
                        } catch (e: Exception) {
                            HttpException(response)
                        }
                    } else {
                        HttpException(response)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e)
            // map to known exception to show error to the user
            val result = mapNetworkError(e)
            if (result is Result.ErrorResult.Unauthorized) {
                EventBus.getDefault().post(onLoginOut)
            }
            result
        }
    }
}
