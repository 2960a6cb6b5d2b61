/*
 * Declares Retrofit endpoints that send scanned content to the server. A general scan action and a
 * tracking-number lookup both return ScanContentDto. A box QR scan resolves to a LocationDto
 * instead.
 */
package data.api

import me.direct4.data.main.model.request.ScanActionRequest
import me.direct4.data.main.model.request.ScanQrForLocationRequest
import me.direct4.data.main.model.response.LocationDto
import me.direct4.data.main.model.response.ScanContentDto
import me.direct4.data.main.model.response.ServerResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ScanApi {
    @POST("scan")
    suspend fun scanAction(
        @Body request: ScanActionRequest,
    ): Response<ServerResponse<ScanContentDto>>

    @POST("scan/box-qr/location")
    suspend fun scanQrForLocation(
        @Body request: ScanQrForLocationRequest,
    ): Response<ServerResponse<LocationDto>>

    /**
     * The tracking number is a path segment, and Retrofit URL-encodes it, so characters such as a
     * slash stay inside that one segment.
     */
    @GET("scan/companies/{companyId}/deliveries/{trackingNumber}")
    suspend fun scanDelivery(
        @Path("companyId") companyId: Int,
        @Path("trackingNumber") trackingNumber: String,
    ): Response<ServerResponse<ScanContentDto>>
}
