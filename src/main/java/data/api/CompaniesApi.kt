package data.api

import app.model.DeliveryState
import app.model.DeliveryTypeContext
import app.model.Visibility
import me.direct4.data.main.model.response.CompanyDeliveryDto
import me.direct4.data.main.model.response.CompanyDto
import me.direct4.data.main.model.response.CompanyMemberDto
import me.direct4.data.main.model.response.LocationDto
import me.direct4.data.main.model.response.ServerResponse
import java.time.OffsetDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Nullable parameters that are null are left out of the URL by Retrofit.
 */
@JvmSuppressWildcards
interface CompaniesApi {
    @GET("companies")
    suspend fun getCompanies(
        @Query("Page") page: Int?,
        @Query("SearchTerm") searchTerm: String?,
        @Query("OrderBy") orderBy: String?,
        @Query("SearchFields") searchFields: String?,
    ): Response<ServerResponse<List<CompanyDto>>>

    /**
     * Images has no default and is always sent. The rest, including each Distance coordinate, is
     * sent only when non-null.
     */
    @GET("companies/{companyId}/locations")
    suspend fun getCompanyLocations(
        @Path("companyId") companyId: Int,
        @Query("Images") images: Int,
        @Query("Distance.Longitude") longitude: Double?,
        @Query("Distance.Latitude") latitude: Double?,
        @Query("SearchTerm") searchTerm: String?,
        @Query("OrderBy") orderBy: String?,
        @Query("Page") page: Int?,
        @Query("PageSize") pageSize: Int?,
        @Query("LocationType") locationType: Visibility?,
        @Query("FilterDisabledLocation") filterDisabledLocation: Boolean?,
    ): Response<ServerResponse<List<LocationDto>>>

    /**
     * Filters default to null so callers pass only the ones they need. Lists and sets become one
     * repeated parameter per element, e.g. FilterByCourierIds=3&FilterByCourierIds=7. An empty
     * collection adds nothing, so it filters the same as null.
     */
    @GET("companies/{companyId}/deliveries")
    suspend fun getDeliveries(
        @Path("companyId") companyId: Int,
        @Query("From") from: OffsetDateTime? = null,
        @Query("To") to: OffsetDateTime? = null,
        @Query("IsActive") isActive: Boolean,
        @Query("page") page: Int? = null,
        @Query("PageSize") pageSize: Int? = null,
        @Query("OrderDesc") orderDesc: Boolean? = null,
        @Query("OrderBy") orderBy: String? = null,
        @Query("SearchTerm") searchTerm: String? = null,
        @Query("FilterByCourierIds") courierIds: List<Int>? = null,
        @Query("FilterByDeliveryStatusContexts") statuses: Set<DeliveryState>? = null,
        @Query("FilterByLocationIds") locationIds: List<Int>? = null,
        @Query("FilterByDeliveryTypeContexts") deliveryTypeContexts: Set<DeliveryTypeContext>? = null,
        @Query("filterByActiveLocations") filterByActiveLocations: Boolean? = null,
        @Query("UserCoordinateLongitude") userCoordinateLongitude: Double? = null,
        @Query("UserCoordinateLatitude") userCoordinateLatitude: Double? = null,
    ): Response<ServerResponse<List<CompanyDeliveryDto>>>

    /**
     * Gets the count of company deliveries matching the query.
     *
     * @param companyId id of the company whose deliveries to count.
     * @param isActive Filter the deliveries by their active state.
     * @param filterByCourierIds Filter the deliveries by the given couriers' ids.
     * @param filterByDeliveryStatusContexts Filter the deliveries by given set of [DeliveryState]s.
     * @param filterByLocationIds Filter the deliveries by the given locations' ids.
     * @param filterByDeliveryTypeContexts Filter the deliveries by given set of [DeliveryTypeContext]s.
     *
     * @return [Response] with [ServerResponse] holding the delivery count.
     */
    @GET("companies/{companyId}/deliveries/count")
    suspend fun countDeliveries(
        @Path("companyId") companyId: Int,
        @Query("IsActive") isActive: Boolean?,
        @Query("FilterByCourierIds") filterByCourierIds: List<Int>?,
        @Query("FilterByDeliveryStatusContexts") filterByDeliveryStatusContexts: Set<DeliveryState>?,
        @Query("FilterByLocationIds") filterByLocationIds: List<Int>?,
        @Query("FilterByDeliveryTypeContexts") filterByDeliveryTypeContexts: Set<DeliveryTypeContext>?,
    ): Response<ServerResponse<Int>>

    /**
     * Ordering is fixed in the path, so callers cannot change it. A null Search returns members
     * without a search filter.
     */
    @GET("companies/{companyId}/members?OrderBy=fullName")
    suspend fun getCompanyMembers(
        @Path("companyId") companyId: Int,
        @Query("Search") searchTerm: String?,
    ): Response<ServerResponse<List<CompanyMemberDto>>>
}
