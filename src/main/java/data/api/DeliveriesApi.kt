/*
 * Declares Retrofit endpoints for the delivery lifecycle: create, fetch details, complete, cancel,
 * delete, reservations, box opening, update and proof images. Most calls take a deliveryId path
 * segment plus a request body. Every call suspends and returns a Response wrapping ServerResponse,
 * so HTTP errors reach the caller as status codes, not exceptions.
 */
package data.api

import app.model.ProofType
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
import me.direct4.data.main.model.response.BoxTokenResponse
import me.direct4.data.main.model.response.DeliveryDetailsExtDto
import me.direct4.data.main.model.response.DeliveryDto
import me.direct4.data.main.model.response.ServerResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface DeliveriesApi {
    @POST("deliveries")
    suspend fun createDelivery(
        @Body request: CreateDeliveryRequest,
    ): Response<ServerResponse<DeliveryDto>>

    /**
     * Takes the same CreateDeliveryRequest as createDelivery, but posts it to the dropoff path.
     */
    @POST("deliveries/dropoff")
    suspend fun createDropoffDelivery(
        @Body request: CreateDeliveryRequest,
    ): Response<ServerResponse<DeliveryDto>>

    /**
     * CompanyId goes in the query, so the same delivery id is looked up within the given company.
     */
    @GET("deliveries/{deliveryId}/details")
    suspend fun getDeliveryDetails(
        @Path("deliveryId") deliveryId: Int,
        @Query("CompanyId") companyId: Int,
    ): Response<ServerResponse<DeliveryDetailsExtDto>>

    @POST("deliveries/{deliveryId}/actions/complete")
    suspend fun completeDelivery(
        @Path("deliveryId") deliveryId: Int,
        @Body request: CompleteDeliveryRequest,
    ): Response<ServerResponse<Boolean>>

    @POST("deliveries/{deliveryId}/actions/cancel")
    suspend fun cancelDelivery(
        @Path("deliveryId") deliveryId: Int,
        @Body request: CancelDeliveryRequest,
    ): Response<ServerResponse<Boolean>>

    @HTTP(method = "DELETE", path = "deliveries", hasBody = true)
    suspend fun deleteDeliveries(
        @Body request: RemoveDeliveriesBatchRequest,
    ): Response<ServerResponse<Boolean>>

    /**
     * Same body-carrying DELETE as above, but for one delivery, with its id in the path.
     */
    @HTTP(method = "DELETE", path = "deliveries/{deliveryId}", hasBody = true)
    suspend fun deleteDelivery(
        @Path("deliveryId") deliveryId: Int,
        @Body request: RemoveDeliveryRequest,
    ): Response<ServerResponse<Boolean>>

    /**
     * Adds one reservation under a delivery. createReservations below posts many at once to a
     * top-level path and returns Boolean instead of Any.
     */
    @POST("deliveries/{deliveryId}/reservations")
    suspend fun createReservation(
        @Path("deliveryId") deliveryId: Int,
        @Body request: CreateReservationRequest,
    ): Response<ServerResponse<Any>>

    @POST("reservations")
    suspend fun createReservations(
        @Body request: CreateReservationsBatchRequest,
    ): Response<ServerResponse<Boolean>>

    @PUT("deliveries/{deliveryId}/reservations/{reservationId}")
    suspend fun updateReservation(
        @Path("deliveryId") deliveryId: Int,
        @Path("reservationId") reservationId: Int,
        @Body request: UpdateReservationRequest,
    ): Response<ServerResponse<Any>>

    /**
     * Unlike the boolean actions, this returns a BoxTokenResponse payload for the opened box.
     */
    @POST("deliveries/{deliveryId}/actions/openbox")
    suspend fun openDeliveryBox(
        @Path("deliveryId") deliveryId: Int,
        @Body request: OpenBoxRequest,
    ): Response<ServerResponse<BoxTokenResponse>>

    @PUT("deliveries/{deliveryId}")
    suspend fun updateDelivery(
        @Path("deliveryId") deliveryId: Int,
        @Body request: UpdateDeliveryRequest,
    ): Response<ServerResponse<DeliveryDto>>

    @Multipart
    @POST("deliveries/{deliveryId}/images")
    suspend fun uploadDeliveryImages(
        @Path("deliveryId") deliveryId: Int,
        @Part images: List<MultipartBody.Part>,
        @Part("ImageType") imageType: ProofType,
    ): Response<ServerResponse<Boolean>>
}
