/*
 * Declares Retrofit endpoints that read and change locations. They cover status updates, multibox
 * layout, single location details, images, boxes, lookup by terminal, a filtered and paged list,
 * availability counts and alternative locations. Most reads scope the location by a CompanyId
 * query. getLocationBoxes, getTerminalLocation and getMultiboxConfig take only a path id.
 */
package data.api

import app.model.SlotStatus
import me.direct4.data.main.model.request.location.UpdateLocationStatusRequest
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.LocationAlternativeDto
import me.direct4.data.main.model.response.LocationAvailabilityCountDto
import me.direct4.data.main.model.response.LocationDto
import me.direct4.data.main.model.response.LocationImagesDto
import me.direct4.data.main.model.response.MultiboxConfigExtResponse
import me.direct4.data.main.model.response.ServerResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface LocationsApi {
    /**
     * A PUT on the whole location path with a status body, which returns the updated LocationDto.
     */
    @PUT("locations/{locationId}")
    suspend fun updateLocationStatus(
        @Path("locationId") locationId: Int,
        @Body request: UpdateLocationStatusRequest,
    ): Response<ServerResponse<LocationDto>>

    /**
     * This path lives under multibox rather than locations but is keyed by locationId, and it
     * returns one config entry per box array.
     */
    @GET("multibox/boxarray/{locationId}")
    suspend fun getMultiboxConfig(
        @Path("locationId") locationId: Int,
    ): Response<ServerResponse<List<MultiboxConfigExtResponse>>>

    /**
     * withAdditionalInformation is always sent, as true or false.
     */
    @GET("locations/{locationId}")
    suspend fun getLocation(
        @Path("locationId") locationId: Int,
        @Query("CompanyId") companyId: Int,
        @Query("WithAdditionalInformation") withAdditionalInformation: Boolean,
    ): Response<ServerResponse<LocationDto>>

    @GET("locations/{locationId}/images")
    suspend fun getLocationImages(
        @Path("locationId") locationId: Int,
        @Query("CompanyId") companyId: Int,
    ): Response<ServerResponse<LocationImagesDto>>

    /**
     * No company is passed here, only the location id in the path.
     */
    @GET("locations/{locationId}/boxes")
    suspend fun getLocationBoxes(
        @Path("locationId") locationId: Int,
    ): Response<ServerResponse<List<BoxDto>>>

    /**
     * The key is a terminal id, not a location id, and the call returns the LocationDto that
     * contains that terminal.
     */
    @GET("locations/terminals/{terminalId}")
    suspend fun getTerminalLocation(
        @Path("terminalId") terminalId: Int,
    ): Response<ServerResponse<LocationDto>>

    /**
     * Only companyId and relationFlags are required. Every other parameter defaults to null, and
     * Retrofit leaves null values out of the query. The SearchFields list is sent as one repeated
     * query parameter per element.
     */
    @GET("locations")
    suspend fun getLocations(
        @Query("CompanyId") companyId: Int,
        @Query("Params.RelationFlags") relationFlags: Int,
        @Query("Params.RecipientMsisdn") recipientMsisdn: String? = null,
        @Query("Distance.Longitude") longitude: Double? = null,
        @Query("Distance.Latitude") latitude: Double? = null,
        @Query("Distance.Meters") meters: Int? = null,
        @Query("SearchFields") searchFields: List<String>? = null,
        @Query("SearchTerm") searchTerm: String? = null,
        @Query("Page") page: Int? = null,
        @Query("PageSize") pageSize: Int? = null,
        @Query("Images") images: Int? = null,
        @Query("OrderBy") orderBy: String? = null,
    ): Response<ServerResponse<List<LocationDto>>>

    /**
     * WantedBoxAvailability sends the SlotStatus value as a query string (left out when null), and both flags are
     * always sent.
     */
    @GET("locations/{locationId}/availability/count")
    suspend fun getLocationAvailabilityCount(
        @Path("locationId") locationId: Int,
        @Query("companyId") companyId: Int,
        @Query("WantedBoxAvailability") wantedBoxAvailability: SlotStatus?,
        @Query("IncludeModelCounts") includeModelCounts: Boolean,
    ): Response<ServerResponse<LocationAvailabilityCountDto>>

    /**
     * Alternatives are read from the location's settings path, scoped by CompanyId.
     */
    @GET("locations/{locationId}/settings/alternative-locations")
    suspend fun getAlternativeLocations(
        @Path("locationId") locationId: Int,
        @Query("CompanyId") companyId: Int,
    ): Response<ServerResponse<List<LocationAlternativeDto>>>
}
