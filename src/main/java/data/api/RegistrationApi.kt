/*
 * Retrofit interface of suspend calls, each returning the raw Response around a ServerResponse, so
 * callers check the HTTP status and the body themselves. The flow runs in order: check whether
 * registration is completed for the number, send the code, verify it, then complete with the token
 * that verification returned.
 */
package data.api

import me.direct4.data.main.model.request.CompleteRegistrationRequest
import me.direct4.data.main.model.request.SendVerificationCodeRequest
import me.direct4.data.main.model.request.VerifyVerificationCodeRequest
import me.direct4.data.main.model.response.ServerResponse
import me.direct4.data.main.model.response.UserIdentityDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Signing up with a phone number: the SMS code, then the password. Until the registration is
 * complete the user has no stored token, so the last call carries it in its own header.
 */
interface RegistrationApi {
    @GET("registration/completed")
    suspend fun isRegistrationCompleted(
        @Query("Msisdn") msisdn: String,
    ): Response<ServerResponse<Boolean>>

    /**
     * Gives only a success flag; the code itself is not in this response.
     */
    @POST("registration/verification-code")
    suspend fun sendVerificationCode(
        @Body request: SendVerificationCodeRequest,
    ): Response<ServerResponse<Boolean>>

    /**
     * A right code gives the token that completeRegistration needs.
     */
    @POST("registration/verification-code/verify")
    suspend fun verifyVerificationCode(
        @Body request: VerifyVerificationCodeRequest,
    ): Response<ServerResponse<UserIdentityDto>>

    /**
     * Retrofit sends the header value exactly as passed. Any scheme prefix the server expects must
     * already be part of the string.
     */
    @POST("registration/complete")
    suspend fun completeRegistration(
        @Header("Authorization") authorization: String,
        @Body request: CompleteRegistrationRequest,
    ): Response<ServerResponse<Boolean>>
}
