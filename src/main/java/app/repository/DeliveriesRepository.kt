/*
 * Wraps delivery and company calls made through the injected accessor as suspend functions that
 * return a Result instead of throwing. Each method makes one call, except requestNewBox, which
 * makes two. A call succeeds only when the HTTP call succeeded, the body is non-null and status is
 * 0. Any other outcome builds an exception, throws it and catches it in the method's own catch
 * block, where it is logged and mapped to an error Result. Calls that complete, cancel, remove,
 * create, assign or re-time a delivery emit a DeliveryUpdateAction on actionFlow after success.
 * Image upload, box opening and the read calls emit nothing.
 */
package app.repository

import java.io.File
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import me.direct4.business.data.utils.ServerException
import me.direct4.business.data.utils.UnauthorizedTokenException
import me.direct4.data.main.model.request.CancelDeliveryRequest
import me.direct4.data.main.model.request.CompleteDeliveryRequest
import me.direct4.data.main.model.request.CreateDeliveryRequest
import me.direct4.data.main.model.request.CreateReservationRequest
import me.direct4.data.main.model.request.CreateReservationsBatchRequest
import me.direct4.data.main.model.request.OpenBoxRequest
import me.direct4.data.main.model.request.RemoveDeliveriesBatchRequest
import me.direct4.data.main.model.request.RemoveDeliveryRequest
import me.direct4.data.main.model.request.UpdateDeliveryRequest
import me.direct4.data.main.model.request.UpdateReservationRequest
import me.direct4.data.main.model.response.BaseDeliveryDto
import me.direct4.data.main.model.response.BoxTokenResponse
import me.direct4.data.main.model.response.CompanyDeliveryDto
import me.direct4.data.main.model.response.CompanyMemberDto
import me.direct4.data.main.model.response.DeliveryDetailsExtDto
import me.direct4.data.main.model.response.DeliveryDto
import me.direct4.data.main.model.response.ErrorResponse
import retrofit2.HttpException
import com.squareup.moshi.Moshi
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import app.model.ProofType as DeliveryImageRequestType
import app.model.DeliveryState
import app.model.DeliveryTypeContext
import reservation.CancelReason
import token.TokenFormat
import app.ixvolor.IxvoLorAccessor
import result.Result
import app.events.UpdateProfileEvent
import app.util.unwrapValue as getDataOrDefault
import app.network.mapNetworkError as toErrorResponse

/**
 * Its only state is actionChannel, so collectors of actionFlow see actions only from calls made
 * through the same instance. Every public method is suspend and must run inside a coroutine; none
 * of them throws to the caller for a failed or malformed response.
 */
class DeliveriesRepository(
    private val mainApis: IxvoLorAccessor
) {

    /**
     * Describes one successful change. After a create, deliveryId is null. After a batch remove or
     * batch assign it holds only the last id of the list, or null for an empty list. A collector
     * needing every affected id must reload rather than trust this field.
     */
    data class DeliveryUpdateAction(
        val updateType: UpdateType,
        val deliveryId: Int?
    )

    /**
     * Created with default arguments, so it has no replay and no extra buffer. emit suspends the
     * calling method until every current collector has taken the value. An action emitted while
     * nothing collects is dropped.
     */
    private val actionChannel = MutableSharedFlow<DeliveryUpdateAction>()
    /**
     * Read-only view, so only this class can emit. A collector that subscribes late receives none
     * of the earlier actions.
     */
    val actionFlow = actionChannel.asSharedFlow()

    /**
     * Returns the extended details of one delivery, passing the body's pagination through
     * unchanged. The company id is sent alongside the delivery id in the same call.
     */
    suspend fun getDeliveryDetails(deliveryId: Int, companyId: Int): Result<DeliveryDetailsExtDto> {
        return try {
            val request = mainApis.getTrackingApi().getDeliveryDetails(
                deliveryId, companyId
            )
            // body() is read once and reused. Retrofit gives a null body for a non-2xx response,
            // so that case skips both checks below and reaches the errorBody() branch.
            val body = request.body()
            if (request.isSuccessful && body != null && body.status == 0) {
                // data!! means a status-0 body whose data is null throws NullPointerException. The
                // catch below turns it into an error Result instead of letting it escape.
                return Result.Success(body.data!!, body.pagination)
            }
            // A 2xx reply can still report failure: a non-zero status with an errorCode becomes
            // ServerException. A non-zero status with a null errorCode falls through to the next
            // block. There errorBody() is null for a successful response, so the result is an
            // HttpException.
            if (request.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            // A 401 becomes UnauthorizedTokenException whatever the body holds. Every other
            // failing code first tries to read the server's error body.
            val exception: Exception = if (request.code() != 401) {
                val errorBody = request.errorBody()
                // contentLength() returns -1 when the length is unknown, which is not 0, so such a
                // body is still parsed. Only a body known to be empty goes straight to
                // HttpException.
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        // A new Moshi instance and adapter are built on every failure. Malformed
                        // JSON, or a null parse result hitting !!, is caught and falls back to
                        // HttpException. The parsed code and message feed ServerException.
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(request.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(request)
                    }
                } else {
                    HttpException(request)
                }
            } else {
                UnauthorizedTokenException(request)
            }
            // Throwing here sends HTTP failures into the same catch block as network and parsing
            // errors, so one mapping step produces every error Result.
            throw exception
        } catch (e: Exception) {
            // Logged at debug level only; the exception is not rethrown.
            Timber.d(e)
            // mapNetworkError, imported as toErrorResponse, picks the error Result. For
            // IncompleteProfileError it also posts UpdateProfileEvent on the default EventBus,
            // then returns that same result to the caller.
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Uploads proof images for one delivery under the given proof type. A returned false in data
     * still counts as Success. No update action is emitted, so collectors of actionFlow are not
     * told about new images.
     */
    suspend fun addDeliveryImages(deliveryId: Int, files: List<File>, requestType: DeliveryImageRequestType): Result<Boolean> {
        return try {
            // Each file becomes one multipart part whose form name and file name are both
            // File.name, so two files with the same name give two parts with the same name.
            // asRequestBody() is called without a media type. An empty list sends no parts.
            val responseResult = mainApis.getTrackingApi().uploadDeliveryImages(
                deliveryId,
                files.map { MultipartBody.Part.createFormData(it.name, it.name, it.asRequestBody()) },
                requestType
            )
            val body = responseResult.body()
            if (responseResult.isSuccessful && body != null && body.status == 0) {
                // Like the other Boolean calls, the value comes straight from the server's data.
                // Callers must read it rather than treat Success alone as true.
                return Result.Success(body.data!!, body.pagination)
            }
            if (responseResult.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (responseResult.code() != 401) {
                val errorBody = responseResult.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(responseResult.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(responseResult)
                    }
                } else {
                    HttpException(responseResult)
                }
            } else {
                UnauthorizedTokenException(responseResult)
            }
            throw exception
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Marks the delivery complete with the courier's note, the confirmation code and the QR code
     * info.
     */
    suspend fun completeDelivery(
        deliveryId: Int,
        companyId: Int,
        note: String?,
        confirmationCode: String?,
        qrCodeInfo: String?
    ): Result<Boolean> {
        // Any failure while building the request or during the call returns an error Result, and
        // the update action is then never emitted.
        return try {
            // A missing confirmation code is sent as an empty string, not omitted. The last field
            // is always sent as null here.
            val request = CompleteDeliveryRequest(
                companyId,
                note,
                confirmationCode ?: "",
                qrCodeInfo,
                null
            )
            // Only the delivery id goes as a separate argument; the company id travels inside the
            // request object.
            val responseResult = mainApis.getTrackingApi().completeDelivery(
                deliveryId,
                request
            )
            val body = responseResult.body()
            if (responseResult.isSuccessful && body != null && body.status == 0) {
                val result = Result.Success(body.data!!, body.pagination)
                // The action is emitted after the Success value is built and before returning.
                // Because emit may suspend while a collector is still handling an earlier action,
                // the caller's result can be delayed by slow collectors.
                actionChannel.emit(DeliveryUpdateAction(updateType = UpdateType.UPDATED_DELIVERY, deliveryId = deliveryId))
                return result
            }
            if (responseResult.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (responseResult.code() != 401) {
                val errorBody = responseResult.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(responseResult.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(responseResult)
                    }
                } else {
                    HttpException(responseResult)
                }
            } else {
                UnauthorizedTokenException(responseResult)
            }
            throw exception
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Cancels one delivery, sending the caller's note and the reason as boxReservationStatusEvent.
     * On success it emits UPDATED_DELIVERY for this id, not REMOVED_DELIVERY.
     */
    suspend fun cancelDelivery(
        deliveryId: Int,
        companyId: Int,
        note: String,
        cancelReason: CancelReason
    ): Result<Boolean> {
        return try {
            // Named arguments fill only these three fields of CancelDeliveryRequest; the delivery
            // id goes as its own argument.
            val request =
                mainApis.getTrackingApi().cancelDelivery(
                    deliveryId,
                    CancelDeliveryRequest(
                        companyId = companyId,
                        note = note,
                        boxReservationStatusEvent = cancelReason
                    )
                )
            val body = request.body()
            if (request.isSuccessful && body != null && body.status == 0) {
                val result = Result.Success(body.data!!, body.pagination)
                // Emitted only when the status-0 check passed; any error path skips it.
                actionChannel.emit(DeliveryUpdateAction(updateType = UpdateType.UPDATED_DELIVERY, deliveryId = deliveryId))
                return result
            }
            if (request.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (request.code() != 401) {
                val errorBody = request.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(request.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(request)
                    }
                } else {
                    HttpException(request)
                }
            } else {
                UnauthorizedTokenException(request)
            }
            throw exception
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Removes one or more deliveries of the company. Exactly one id uses the single delete
     * endpoint; any other count, including zero, uses the batch endpoint. With [7] the call is
     * deleteDelivery(7, RemoveDeliveryRequest(companyId, 7)). With [7, 9] both ids go in one
     * RemoveDeliveriesBatchRequest. With [] the batch request is sent with an empty list.
     */
    suspend fun removeDeliveries(companyId: Int, deliveryIds: ArrayList<Int>): Result<Boolean> {
        return try {
            // The size decides which endpoint and request type are used; both branches yield a
            // response handled by the same checks below.
            val singleDelivery = deliveryIds.size == 1
            val request =
                if (singleDelivery) {
                    val deliveryId = deliveryIds.first()
                    // The single form repeats the delivery id, both as its own argument and inside
                    // the request body.
                    mainApis.getTrackingApi().deleteDelivery(
                        deliveryId,
                        RemoveDeliveryRequest(
                            companyId = companyId,
                            deliveryId = deliveryId
                        )
                    )
                } else {
                    mainApis.getTrackingApi().deleteDeliveries(
                        RemoveDeliveriesBatchRequest(
                            companyId = companyId,
                            deliveryIds = deliveryIds
                        )
                    )
                }
            val body = request.body()
            if (request.isSuccessful && body != null && body.status == 0) {
                val result = Result.Success(body.data!!, body.pagination)
                // One REMOVED_DELIVERY action is emitted for the whole batch, carrying only the
                // last id. For [7, 9] it is 9; for an empty list it is null.
                actionChannel.emit(DeliveryUpdateAction(updateType = UpdateType.REMOVED_DELIVERY, deliveryId = deliveryIds.lastOrNull()))
                return result
            }
            if (request.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (request.code() != 401) {
                val errorBody = request.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(request.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(request)
                    }
                } else {
                    HttpException(request)
                }
            } else {
                UnauthorizedTokenException(request)
            }
            throw exception
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Changes the reservation date of one delivery; both the delivery id and the reservation id
     * are passed to updateReservation. The result type is Any, so callers receive the server's
     * data unchecked.
     */
    suspend fun updateReservationTime(
        deliveryId: Int,
        companyId: Int,
        reservationId: Int,
        reservationTime: OffsetDateTime
    ): Result<Any> {
        return try {
            // Only companyId and reservationDate are given; every other field of
            // UpdateReservationRequest keeps its default. The same endpoint is used by
            // requestNewBox with the change flags instead.
            val request = mainApis.getTrackingApi().updateReservation(
                deliveryId,
                reservationId,
                UpdateReservationRequest(
                    companyId,
                    reservationDate = reservationTime
                )
            )
            val body = request.body()
            if (request.isSuccessful && body != null && body.status == 0) {
                val result = Result.Success(body.data!!, body.pagination)
                actionChannel.emit(DeliveryUpdateAction(updateType = UpdateType.UPDATED_DELIVERY, deliveryId = deliveryId))
                return result
            }
            if (request.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (request.code() != 401) {
                val errorBody = request.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(request.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(request)
                    }
                } else {
                    HttpException(request)
                }
            } else {
                UnauthorizedTokenException(request)
            }
            throw exception
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Asks for a different box for the reservation, then reloads the delivery details and returns
     * only their deliveryDetails part. The two calls run in order, and a failure of the first
     * throws before the second is made.
     */
    suspend fun requestNewBox(
        deliveryId: Int,
        companyId: Int,
        reservationPlaceId: Int,
        changeBoxInLocationRandomly: Boolean
    ): Result<BaseDeliveryDto> {
        return try {
            // The second argument here is reservationPlaceId. Exactly one of the two change flags
            // is set and the other is sent as null. With changeBoxInLocationRandomly true, the
            // request has changeBoxInLocationRandomly = true and
            // changeBoxInLocationToBiggerRandomly = null. With false, it has
            // changeBoxInLocationRandomly = null and changeBoxInLocationToBiggerRandomly = true.
            val updateResult = mainApis.getTrackingApi().updateReservation(
                deliveryId,
                reservationPlaceId,
                UpdateReservationRequest(
                    companyId = companyId,
                    changeBoxInLocationToBiggerRandomly = if (changeBoxInLocationRandomly) null else true,
                    changeBoxInLocationRandomly = if (changeBoxInLocationRandomly) changeBoxInLocationRandomly else null
                )
            )
            val updateBody = updateResult.body()
            // This inverts the usual check. Every failure builds and throws its exception inside
            // this block, so past it updateBody is known to be non-null with status 0.
            if (!updateResult.isSuccessful || updateBody == null || updateBody.status != 0) {
                if (updateResult.isSuccessful && updateBody?.errorCode != null) {
                    throw ServerException(updateBody.errorCode!!, updateBody.message)
                }
                val exception: Exception = if (updateResult.code() != 401) {
                    val errorBody = updateResult.errorBody()
                    if (errorBody != null && errorBody.contentLength() != 0L) {
                        try {
                            val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                                .fromJson(updateResult.errorBody()!!.string())!!
                            ServerException(errorResponse.code, errorResponse.message)
                        } catch (e: Exception) {
                            HttpException(updateResult)
                        }
                    } else {
                        HttpException(updateResult)
                    }
                } else {
                    UnauthorizedTokenException(updateResult)
                }
                throw exception
            }
            Result.Success(updateBody.data!!, updateBody.pagination)

            // Emitted once the box change has succeeded and before the details are loaded.
            // Collectors are therefore told of the update even when the details call then fails
            // and the method returns an error.
            actionChannel.emit(DeliveryUpdateAction(updateType = UpdateType.UPDATED_DELIVERY, deliveryId = deliveryId))
            // The same details endpoint as getDeliveryDetails, called with the same delivery and
            // company ids.
            val deliveryDetailsResponseResult = mainApis.getTrackingApi().getDeliveryDetails(
                deliveryId,
                companyId
            )
            val body = deliveryDetailsResponseResult.body()
            if (deliveryDetailsResponseResult.isSuccessful && body != null && body.status == 0) {
                // Pagination is dropped and only deliveryDetails is returned. A status-0 body with
                // null data throws at !! and becomes an error Result.
                return Result.Success(body.data!!.deliveryDetails, null)
            }
            if (deliveryDetailsResponseResult.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (deliveryDetailsResponseResult.code() != 401) {
                val errorBody = deliveryDetailsResponseResult.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(deliveryDetailsResponseResult.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(deliveryDetailsResponseResult)
                    }
                } else {
                    HttpException(deliveryDetailsResponseResult)
                }
            } else {
                UnauthorizedTokenException(deliveryDetailsResponseResult)
            }
            throw exception
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Requests a token for opening the delivery's box in TokenFormat.HF_WAVGZIP. The two middle
     * request fields are null and no otp is given. Nothing is emitted on success.
     */
    suspend fun openBox(deliveryId: Int, companyId: Int): Result<BoxTokenResponse> {
        return try {
            // Same endpoint as openBoxOverBT. The two methods differ only in the token format and
            // the otp argument.
            val response = mainApis.getTrackingApi().openDeliveryBox(
                deliveryId,
                OpenBoxRequest(
                    companyId,
                    null,
                    null,
                    TokenFormat.HF_WAVGZIP
                )
            )
            val body = response.body()
            if (response.isSuccessful && body != null && body.status == 0) {
                return Result.Success(body.data!!, body.pagination)
            }
            if (response.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (response.code() != 401) {
                val errorBody = response.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(response.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(response)
                    }
                } else {
                    HttpException(response)
                }
            } else {
                UnauthorizedTokenException(response)
            }
            throw exception
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Uses the same open-box endpoint as openBox but asks for TokenFormat.NORMAL and passes the
     * caller's otp as the fifth request field. The returned BoxTokenResponse is handed back
     * unchanged.
     */
    suspend fun openBoxOverBT(deliveryId: Int, companyId: Int, otp: Int): Result<BoxTokenResponse> {
        return try {
            val request = mainApis.getTrackingApi().openDeliveryBox(
                deliveryId,
                OpenBoxRequest(
                    companyId,
                    null,
                    null,
                    TokenFormat.NORMAL,
                    otp
                )
            )
            val body = request.body()
            if (request.isSuccessful && body != null && body.status == 0) {
                return Result.Success(body.data!!, body.pagination)
            }
            if (request.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (request.code() != 401) {
                val errorBody = request.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(request.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(request)
                    }
                } else {
                    HttpException(request)
                }
            } else {
                UnauthorizedTokenException(request)
            }
            throw exception
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Loads one page of past (no longer active) deliveries matching the filters and date range,
     * newest first. Every filter left null is left out.
     */
    suspend fun getHistoryDeliveries(
        companyId: Int,
        query: String?,
        startDate: OffsetDateTime?,
        endDate: OffsetDateTime?,
        states: Set<DeliveryState>?,
        deliveryType: Set<DeliveryTypeContext>?,
        userIds: List<Int>?,
        currentPage: Int
    ): Result<List<CompanyDeliveryDto>> {
        return try {
            // isActive is false and orderDesc is true for every history query. The page size is
            // fixed at 25, and currentPage is passed as given. Both date bounds may be null, and
            // each is sent as given.
            val request = mainApis.getCompaniesApi().getDeliveries(
                companyId,
                startDate,
                endDate,
                statuses = states,
                deliveryTypeContexts = deliveryType,
                searchTerm = query,
                courierIds = userIds,
                isActive = false,
                orderDesc = true,
                page = currentPage,
                pageSize = 25
            )
            val body = request.body()
            if (request.isSuccessful && body != null && body.status == 0) {
                // The body's pagination is returned with the list, so the caller can track paging
                // across calls.
                return Result.Success(body.data!!, body.pagination)
            }
            if (request.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (request.code() != 401) {
                val errorBody = request.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(request.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(request)
                    }
                } else {
                    HttpException(request)
                }
            } else {
                UnauthorizedTokenException(request)
            }
            throw exception
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Loads one page of current deliveries. Every filter left null is left out. Only deliveries at
     * active locations are listed.
     */
    suspend fun getActiveDeliveries(
        companyId: Int,
        states: Set<DeliveryState>? = null,
        deliveryType: Set<DeliveryTypeContext>? = null,
        userIds: List<Int>? = null,
        spots: List<Int>? = null,
        longitude: Double? = null,
        latitude: Double? = null,
        query: String? = null,
        orderDesc: Boolean = true,
        orderBy: String? = null,
        page: Int = 0
    ): Result<List<CompanyDeliveryDto>> {
        return try {
            // Unlike the history query there is no date range, and the coordinates are sent as the
            // user's position. With all defaults, getActiveDeliveries(companyId) asks for page 0
            // of 25 with orderDesc true and no filters.
            val request =
                mainApis.getCompaniesApi().getDeliveries(
                    companyId,
                    isActive = true,
                    orderBy = orderBy,
                    searchTerm = query,
                    courierIds = userIds,
                    statuses = states,
                    locationIds = spots,
                    deliveryTypeContexts = deliveryType,
                    filterByActiveLocations = true,
                    userCoordinateLatitude = latitude,
                    userCoordinateLongitude = longitude,
                    orderDesc = orderDesc,
                    page = page,
                    pageSize = 25
                )
            val body = request.body()
            if (request.isSuccessful && body != null && body.status == 0) {
                // An empty page comes back as Success with an empty list, not as an error.
                return Result.Success(body.data!!, body.pagination)
            }
            if (request.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (request.code() != 401) {
                val errorBody = request.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(request.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(request)
                    }
                } else {
                    HttpException(request)
                }
            } else {
                UnauthorizedTokenException(request)
            }
            throw exception
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Lists deliveries in the UP_FOR_GRABS state at the given locations in one request. The state
     * filter cannot be changed by the caller.
     */
    suspend fun getUpForGrabsDeliveries(
        companyId: Int,
        ascending: Boolean,
        query: String,
        spots: ArrayList<Int>,
        deliveryType: MutableSet<DeliveryTypeContext>?,
        latitude: Double?,
        longitude: Double?
    ): Result<List<CompanyDeliveryDto>> {
        return try {
            val states = setOf(DeliveryState.UP_FOR_GRABS)
            // toMutableSet() copies the caller's set, so the request does not share the caller's
            // instance; a null set stays null.
            val deliveriesTypes = deliveryType?.toMutableSet()

            // No page argument is given and pageSize is 1024, so the list is fetched as one large
            // page rather than in steps of 25 like the other list calls.
            val request = mainApis.getCompaniesApi().getDeliveries(
                companyId,
                statuses = states,
                isActive = true,
                orderBy = query,
                deliveryTypeContexts = deliveriesTypes,
                locationIds = spots,
                filterByActiveLocations = true,
                userCoordinateLatitude = latitude,
                userCoordinateLongitude = longitude,
                orderDesc = ascending,
                pageSize = 1024
            )
            val body = request.body()
            if (request.isSuccessful && body != null && body.status == 0) {
                return Result.Success(body.data!!, body.pagination)
            }
            if (request.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (request.code() != 401) {
                val errorBody = request.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(request.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(request)
                    }
                } else {
                    HttpException(request)
                }
            } else {
                UnauthorizedTokenException(request)
            }
            throw exception
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Counts the company's UP_FOR_GRABS deliveries with every other filter null. The number is
     * returned from data, with the body's pagination.
     */
    suspend fun getUpForGrabsCount(companyId: Int) : Result<Int> {
        return try {
            val response = mainApis.getCompaniesApi().countDeliveries(
                companyId,
                null,
                null,
                setOf(DeliveryState.UP_FOR_GRABS),
                null,
                null
            )
            val body = response.body()
            if (response.isSuccessful && body != null && body.status == 0) {
                return Result.Success(body.data!!, body.pagination)
            }
            if (response.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (response.code() != 401) {
                val errorBody = response.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(response.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(response)
                    }
                } else {
                    HttpException(response)
                }
            } else {
                UnauthorizedTokenException(response)
            }
            throw exception
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Creates a delivery through createDropoffDelivery. createAnticipatedDelivery sends the same
     * request type to createDelivery instead.
     */
    suspend fun createDelivery(request: CreateDeliveryRequest): Result<DeliveryDto> {
        return try {
            val response = mainApis.getTrackingApi().createDropoffDelivery(
                request
            )
            val body = response.body()
            if (response.isSuccessful && body != null && body.status == 0) {
                val result = Result.Success(body.data!!, body.pagination)
                // The action's deliveryId is null even though the returned DeliveryDto is at hand,
                // so collectors learn only that something was created.
                actionChannel.emit(DeliveryUpdateAction(updateType = UpdateType.CREATED_DELIVERY, deliveryId = null))
                return result
            }
            if (response.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (response.code() != 401) {
                val errorBody = response.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(response.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(response)
                    }
                } else {
                    HttpException(response)
                }
            } else {
                UnauthorizedTokenException(response)
            }
            throw exception
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Same flow and same CREATED_DELIVERY action as createDelivery; only the endpoint differs.
     */
    suspend fun createAnticipatedDelivery(request: CreateDeliveryRequest): Result<DeliveryDto> {
        return try {
            val response = mainApis.getTrackingApi().createDelivery(request)
            val body = response.body()
            if (response.isSuccessful && body != null && body.status == 0) {
                val result = Result.Success(body.data!!, body.pagination)
                actionChannel.emit(DeliveryUpdateAction(updateType = UpdateType.CREATED_DELIVERY, deliveryId = null))
                return result
            }
            if (response.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (response.code() != 401) {
                val errorBody = response.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(response.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(response)
                    }
                } else {
                    HttpException(response)
                }
            } else {
                UnauthorizedTokenException(response)
            }
            throw exception
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Assigns the courier identified by courierMSISDN to one delivery; a null courierMSISDN
     * assigns it to the company's default user (anyone).
     */
    suspend fun assignDelivery(
        companyId: Int,
        delivery: BaseDeliveryDto,
        courierMSISDN: String?
    ): Result<Boolean> {
        return try {
            // A delivery that already has a reservation is reassigned through updateDelivery. One
            // without a reservation gets a new reservation through createReservation. Both
            // branches carry the delivery id as an argument and inside the body, and the same
            // courierMSISDN, including null.
            val request = if (delivery.hasReservation) {
                mainApis.getTrackingApi().updateDelivery(
                    delivery.deliveryId,
                    UpdateDeliveryRequest(
                        deliveryId = delivery.deliveryId,
                        companyId = companyId,
                        courierMSISDN = courierMSISDN
                    )
                )
            } else {
                mainApis.getTrackingApi().createReservation(
                    delivery.deliveryId,
                    CreateReservationRequest(
                        companyId = companyId,
                        deliveryId = delivery.deliveryId,
                        courierMSISDN = courierMSISDN
                    )
                )
            }

            val body = request.body()
            // Every failure throws inside this block, so below it the response is known to have
            // succeeded with status 0.
            if (!request.isSuccessful || body == null || body.status != 0) {
                if (request.isSuccessful && body?.errorCode != null) {
                    throw ServerException(body.errorCode!!, body.message)
                }
                val exception: Exception = if (request.code() != 401) {
                    val errorBody = request.errorBody()
                    if (errorBody != null && errorBody.contentLength() != 0L) {
                        try {
                            val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                                .fromJson(request.errorBody()!!.string())!!
                            ServerException(errorResponse.code, errorResponse.message)
                        } catch (e: Exception) {
                            HttpException(request)
                        }
                    } else {
                        HttpException(request)
                    }
                } else {
                    UnauthorizedTokenException(request)
                }
                throw exception
            }
            Result.Success(body.data!!, body.pagination)

            // On success it emits UPDATED_DELIVERY for this delivery and returns Success(true)
            // without pagination, whatever Boolean the server sent in data.
            actionChannel.emit(DeliveryUpdateAction(updateType = UpdateType.UPDATED_DELIVERY, deliveryId = delivery.deliveryId))
            Result.Success(true, null)
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * A list of exactly one delegates to assignDelivery, which chooses update or create from
     * hasReservation. Any other size, including zero, always creates reservations in one batch,
     * whatever hasReservation says. For two deliveries with ids 4 and 5, one
     * CreateReservationsBatchRequest holds two items with the same company and courier.
     */
    suspend fun assignDeliveries(
        companyId: Int,
        deliveries: List<BaseDeliveryDto>,
        courierMSISDN: String?
    ): Result<Boolean> {
        return try {
            if (deliveries.size == 1) {
                // The delegated Result is returned as it is. assignDelivery has already emitted
                // its own action and mapped its own errors, so this method emits nothing more for
                // that case.
                assignDelivery(
                    companyId,
                    deliveries.first(),
                    courierMSISDN
                )
            } else {
                // companyId is sent both on the batch and on each item. A null courierMSISDN is
                // copied into every item.
                val request = mainApis.getTrackingApi().createReservations(
                    CreateReservationsBatchRequest(
                        companyId,
                        deliveries.map {
                            CreateReservationRequest(
                                companyId = companyId,
                                deliveryId = it.deliveryId,
                                courierMSISDN = courierMSISDN
                            )
                        }
                    )
                )
                val body = request.body()
                if (request.isSuccessful && body != null && body.status == 0) {
                    val result = Result.Success(body.data!!, body.pagination)
                    // Only the last delivery's id goes into the action; for an empty list it is
                    // null.
                    actionChannel.emit(DeliveryUpdateAction(updateType = UpdateType.UPDATED_DELIVERY, deliveryId = deliveries.lastOrNull()?.deliveryId))
                    return result
                }
                if (request.isSuccessful && body?.errorCode != null) {
                    throw ServerException(body.errorCode!!, body.message)
                }
                val exception: Exception = if (request.code() != 401) {
                    val errorBody = request.errorBody()
                    if (errorBody != null && errorBody.contentLength() != 0L) {
                        try {
                            val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                                .fromJson(request.errorBody()!!.string())!!
                            ServerException(errorResponse.code, errorResponse.message)
                        } catch (e: Exception) {
                            HttpException(request)
                        }
                    } else {
                        HttpException(request)
                    }
                } else {
                    UnauthorizedTokenException(request)
                }
                throw exception
            }
        } catch (e: Exception) {
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

    /**
     * Returns the company members matching query, keeping only enabled members that have the
     * courier role. A null query is passed on as null.
     */
    suspend fun getCompanyHandlers(companyId: Int, query: String?): Result<List<CompanyMemberDto>> {
        return try {
            val deliveriesResult = mainApis.getCompaniesApi().getCompanyMembers(
                companyId,
                query
            )

            val body = deliveriesResult.body()
            if (deliveriesResult.isSuccessful && body != null && body.status == 0) {
                // getDataOrDefault, which is unwrapValue, takes the list from the Success just
                // built and falls back to emptyList. Members [A: courier, enabled], [B: courier,
                // disabled] and [C: not a courier] leave [A]. The server's pagination is dropped,
                // so the filtered list comes with null pagination.
                val members = Result.Success(body.data!!, body.pagination).getDataOrDefault(emptyList())
                return Result.Success(members.filter { it.hasMemberCourierRole && !it.isDisabled }, null)
            }
            // A 2xx reply with an errorCode becomes ServerException and is mapped like any other
            // failure; no partial member list is returned.
            if (deliveriesResult.isSuccessful && body?.errorCode != null) {
                throw ServerException(body.errorCode!!, body.message)
            }
            val exception: Exception = if (deliveriesResult.code() != 401) {
                val errorBody = deliveriesResult.errorBody()
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val errorResponse = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            .fromJson(deliveriesResult.errorBody()!!.string())!!
                        ServerException(errorResponse.code, errorResponse.message)
                    } catch (e: Exception) {
                        HttpException(deliveriesResult)
                    }
                } else {
                    HttpException(deliveriesResult)
                }
            } else {
                UnauthorizedTokenException(deliveriesResult)
            }
            throw exception
        } catch (e: Exception) {
            // Same logging and mapping as every other method. An incomplete-profile error here
            // also posts UpdateProfileEvent.
            Timber.d(e)
            e.toErrorResponse().also {
                if (it is Result.ErrorResult.IncompleteProfileError) {
                    EventBus.getDefault().post(UpdateProfileEvent)
                }
            }
        }
    }

}
