/*
 * Fetches the current user's companies with their roles; no user id is passed, only the fixed "me"
 * path.
 */
package data.api

import me.direct4.data.main.model.response.CompanyWithRolesDto
import me.direct4.data.main.model.response.ServerResponse
import retrofit2.Response
import retrofit2.http.GET

interface UserCompaniesApi {
    @GET("users/me/companies/with-roles")
    suspend fun getUserCompanies(): Response<ServerResponse<List<CompanyWithRolesDto>>>
}
