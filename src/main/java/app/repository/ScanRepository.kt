/*
 * Looks up scan content for the selected company, either by tracking number or by a scanned
 * barcode. Each lookup waits for a selected company, calls the tracking API, and passes the raw
 * Retrofit response to handleScanResponse. That method returns a Success or throws. The
 * surrounding catch logs the exception, converts it with mapNetworkError, and broadcasts
 * UnauthorizedEvent when the result is Unauthorized.
 */
package app.repository

import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.squareup.moshi.Moshi
import app.network.mapNetworkError
import app.events.UnauthorizedEvent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.logging.AppLogger
import me.direct4.business.data.utils.ServerException
import me.direct4.business.data.utils.UnauthorizedTokenException
import me.direct4.data.main.model.request.ScanActionRequest
import me.direct4.data.main.model.response.ErrorResponse
import me.direct4.data.main.model.response.ScanContentDto
import me.direct4.data.main.model.response.ServerResponse
import app.ixvolor.IxvoLorAccessor
import result.Result
import retrofit2.HttpException
import retrofit2.Response

class ScanRepository(
    private val mainApis: IxvoLorAccessor,
    private val userCompaniesRepository: UserCompaniesRepository
) {
    
    suspend fun getDeliveryForTrackingNumber(trackingNumber: String): Result<ScanContentDto> {
        return try {
            // first() on the non-null flow suspends until a company is selected, so this call can
            // wait indefinitely if none ever is.
            val response = mainApis.ixvoLorManager.getConfigApi().getTrackingApi().scanDelivery(
                companyId = userCompaniesRepository.getSelectedCompanyFlow().filterNotNull().first().id,
                trackingNumber = trackingNumber
            )

            handleScanResponse(response)
        } catch (exc: Exception) {
            AppLogger.d(exc)
            val mappedError = mapNetworkError(exc)
            if (mappedError is Result.ErrorResult.Unauthorized) {
                // The event goes on the default bus so app-wide subscribers can react to the lost
                // session, and the mapped error is still returned to the caller.
                EventDispatcher.getDefault().post(UnauthorizedEvent)
            }
            mappedError
        }
    }
    
    suspend fun getScanActionForBarcode(barcode: String): Result<ScanContentDto> {
        return try {
            val response = mainApis.ixvoLorManager.getConfigApi().getTrackingApi().scanAction(
                request = ScanActionRequest(
                    companyId = userCompaniesRepository.getSelectedCompanyFlow().filterNotNull().first().id,
                    code = barcode
                )
            )

            handleScanResponse(response)
        } catch (exc: Exception) {
            AppLogger.d(exc)
            val mappedError = mapNetworkError(exc)
            if (mappedError is Result.ErrorResult.Unauthorized) {
                EventDispatcher.getDefault().post(UnauthorizedEvent)
            }
            mappedError
        }
    }

    // Returns the content on success; otherwise throws the matching exception for the caller to map.
    private fun handleScanResponse(response: Response<ServerResponse<ScanContentDto>>): Result<ScanContentDto> {
        val body = response.body()
        // Success needs an HTTP 2xx code, a body and status 0. A null data field makes !! throw
        // here, and that error is then handled by the caller's catch.
        if (response.isSuccessful && body != null && body.status == 0) {
            return Result.Success(body.data!!, body.pagination)
        }
        // A 2xx response whose body reports an errorNumber becomes a ServerException that carries
        // the server's code and message.
        if (response.isSuccessful && body?.errorNumber != null) {
            throw ServerException(body.errorNumber!!, body.message)
        }
        // All other cases are decided by HTTP code. A 2xx reply with non-zero status and no
        // errorNumber also lands here; Retrofit gives no errorBody for successful codes, so it
        // ends as an HttpException.
        throw when (response.code()) {
            401 -> UnauthorizedTokenException(response)
            else -> {
                val errorBody = response.errorBody()
                // An unknown length (-1) still tries to parse. Only an explicitly empty body skips
                // straight to HttpException.
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    try {
                        val jsonAdapter =
                            Moshi.Builder().build().adapter(ErrorResponse::class.java)
                        val errorResponse = jsonAdapter.fromJson(response.errorBody()!!.string())!!
                        ServerException(
                            errorResponse.errorNumber,
                            errorResponse.message
                        )
                    } catch (exc: Exception) {
                        // A body that is not a valid ErrorResponse falls back to a plain
                        // HttpException rather than failing the mapping.
                        HttpException(response)
                    }
                } else {
                    HttpException(response)
                }
            }
        }
    }
}
