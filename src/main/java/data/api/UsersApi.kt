/*
 * Retrofit interface for the users/me and password-reset endpoints. Every call suspends and
 * returns the raw Response with a ServerResponse body. Only getUser and updateUserProfileWithToken
 * take the Authorization header as a parameter; the other calls set none from here.
 */
package data.api

import me.direct4.data.main.model.request.CompleteResetPasswordRequest
import me.direct4.data.main.model.request.DeleteUserProfileRequest
import me.direct4.data.main.model.request.ResetPasswordRequest
import me.direct4.data.main.model.request.UpdateUserEmailRequest
import me.direct4.data.main.model.request.UpdateUserProfileRequest
import me.direct4.data.main.model.response.ServerResponse
import me.direct4.data.main.model.response.UserDto
import me.direct4.data.main.model.response.UsernameAndLanguageDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The signed-in user's profile, and the password reset, which works without a session.
 */
interface UsersApi {
    /**
     * Takes the token explicitly, as it is called before the token is stored.
     */
    @GET("users/me")
    suspend fun getUser(
        @Header("Authorization") authorization: String,
    ): Response<ServerResponse<UserDto>>

    /**
     * Gives the user as it now stands.
     */
    @PUT("users/me")
    suspend fun updateUserProfile(
        @Body request: UpdateUserProfileRequest,
    ): Response<ServerResponse<UserDto>>

    /**
     * Same PUT users/me as updateUserProfile. The only difference is the explicitly passed
     * Authorization header.
     */
    @PUT("users/me")
    suspend fun updateUserProfileWithToken(
        @Header("Authorization") authorization: String,
        @Body request: UpdateUserProfileRequest,
    ): Response<ServerResponse<UserDto>>

    /**
     * Changes only the e-mail and answers with a success flag, not the updated user.
     */
    @PUT("users/me/email")
    suspend fun updateUserEmail(
        @Body request: UpdateUserEmailRequest,
    ): Response<ServerResponse<Boolean>>

    @HTTP(method = "DELETE", path = "users/{userId}", hasBody = true)
    suspend fun deleteUserProfile(
        @Path("userId") userId: Int,
        @Body request: DeleteUserProfileRequest,
    ): Response<ServerResponse<Boolean>>

    /**
     * Sends a reset link to the user's e-mail or by SMS.
     */
    @POST("password/reset")
    suspend fun resetPassword(
        @Body request: ResetPasswordRequest,
    ): Response<ServerResponse<Boolean>>

    /**
     * The reset token goes into the URL path, so Retrofit percent-encodes it. The answer gives the
     * username and language tied to that token.
     */
    @GET("password/reset/{resetToken}")
    suspend fun getUsernameFromResetToken(
        @Path("resetToken") resetToken: String,
    ): Response<ServerResponse<UsernameAndLanguageDto>>

    /**
     * Final reset step; answers only with a success flag.
     */
    @POST("password/reset/complete")
    suspend fun completeResetPassword(
        @Body request: CompleteResetPasswordRequest,
    ): Response<ServerResponse<Boolean>>
}
