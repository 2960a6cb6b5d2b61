/*
 * Declares Retrofit endpoints for box firmware updates, box lookup, opening a box and creating
 * management tokens. Each call suspends and returns the raw Response, so callers check the HTTP
 * status before reading the ServerResponse payload.
 */
package data.api

import token.TokenFormat
import me.direct4.data.main.model.request.CheckForUpdatesRequest
import me.direct4.data.main.model.request.ManageTokenRequest
import me.direct4.data.main.model.request.TerminalUpdateRequest
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.BoxUpdateState
import me.direct4.data.main.model.response.BoxUpdateWithFirmwareDataDto
import me.direct4.data.main.model.response.ServerResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BoxUpdatesApi {
    @POST("box-updates")
    suspend fun checkForUpdates(
        @Body request: CheckForUpdatesRequest,
    ): Response<ServerResponse<List<BoxUpdateState>>>

    /**
     * withData is always sent as a true or false query value, and it controls whether firmware
     * data comes back.
     */
    @GET("box-updates/{boxId}")
    suspend fun getBoxUpdate(
        @Path("boxId") boxId: Int,
        @Query("withData") withData: Boolean,
    ): Response<ServerResponse<BoxUpdateWithFirmwareDataDto>>

    @PUT("box-updates/{boxId}")
    suspend fun updateTerminalUpdate(
        @Path("boxId") boxId: Int,
        @Body request: TerminalUpdateRequest,
    ): Response<ServerResponse<Any>>

    @GET("boxes/{boxId}")
    suspend fun getBox(
        @Path("boxId") boxId: Int,
    ): Response<ServerResponse<BoxDto>>

    /**
     * This POST has no body, so everything goes in the query string. Retrofit leaves out null
     * nullable values, such as seed or door index.
     */
    @POST("access/openbox")
    suspend fun openBox(
        @Query("BoxId") boxId: Int,
        @Query("TokenFormat") tokenFormat: TokenFormat,
        @Query("TerminalSeed") seed: Int?,
        @Query("IsMultibox") isMultibox: Boolean,
        @Query("DoorIndex") doorIndex: Int?,
        @Query("Longitude") longitude: Double?,
        @Query("Latitude") latitude: Double?,
    ): Response<ServerResponse<String>>

    /**
     * Unlike openBox, this sends its parameters as a JSON body, and the token comes back as a
     * plain String.
     */
    @POST("boxes/management/managementtoken")
    suspend fun createManagementToken(
        @Body request: ManageTokenRequest,
    ): Response<ServerResponse<String>>
}
