/*
 * Declares Retrofit endpoints for password sign-in, which returns a UserIdentityDto, and for
 * body-less sign-out, both wrapped as Response of ServerResponse.
 */
package data.api

import me.direct4.data.main.model.request.PasswordSignInRequest
import me.direct4.data.main.model.response.ServerResponse
import me.direct4.data.main.model.response.UserIdentityDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    @POST("signin/password")
    suspend fun signInWithPassword(
        @Body passwordSignInRequest: PasswordSignInRequest,
    ): Response<ServerResponse<UserIdentityDto>>

    @POST("signout")
    suspend fun signOut(): Response<ServerResponse<Boolean>>
}
