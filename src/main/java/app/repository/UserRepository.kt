/*
 * Runs the account calls (registration, password sign-in, password reset, profile edits, deletion)
 * against Retrofit APIs, and copies the signed-in user into LocalSettings and the analytics
 * tracker. Every suspend method except logOut makes its calls inside one try. A response counts as
 * success only with a 2xx status, a parsed body and result == 0; anything else throws
 * ServerException, UnauthorizedTokenException or HttpException. The method's own catch logs that
 * exception, turns it into a Result through mapNetworkError and returns it, posting
 * UnauthorizedEvent on EventBus first when the Result is Unauthorized. Sign-in and registration
 * completion fetch the full user with the new token, run saveUserDto and only then store the
 * token, and every LocalSettings read or write goes through runBlocking.
 */
package app.repository

import app.analytics.CompositeTracker
import app.analytics.Event
import app.analytics.UserProperty
import result.Result
import app.data.local.DisplayNameSetter
import app.data.local.IsUserAdminSetter
import app.data.local.LocalSettings
import app.data.local.SetUserLastNameLambda
import app.data.local.SetUserMsisdnLambda
import app.data.local.UserEmailWriter
import app.data.local.UserFirstNameWriter
import app.data.local.UserIdFlowFetch
import app.data.local.UserIdWriter
import app.data.local.UserTokenLoader
import app.data.local.UserTokenSetter
import app.events.UnauthorizedEvent
import app.language.SupportedLanguage
import app.logging.AppLogger
import app.network.mapNetworkError
import app.ixvolor.IxvoLorAccessor
import com.squareup.moshi.Moshi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import me.direct4.business.data.utils.ServerException
import me.direct4.business.data.utils.UnauthorizedTokenException
import me.direct4.data.main.model.request.CompleteRegistrationRequest
import me.direct4.data.main.model.request.CompleteResetPasswordRequest
import me.direct4.data.main.model.request.DeleteUserProfileRequest
import me.direct4.data.main.model.request.PasswordSignInRequest
import me.direct4.data.main.model.request.ResetPasswordRequest
import me.direct4.data.main.model.request.SendVerificationCodeRequest
import me.direct4.data.main.model.request.UpdateUserEmailRequest
import me.direct4.data.main.model.request.UpdateUserProfileRequest
import me.direct4.data.main.model.request.VerifyVerificationCodeRequest
import me.direct4.data.main.model.response.ErrorResponse
import me.direct4.data.main.model.response.UserDto
import retrofit2.HttpException
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * The four dependencies are public vals. mainApis reaches the registration and auth APIs through
 * ixvoLorManager.getConfigApi() and the profile endpoints through getPaymentApi(). localSettings
 * is the only place here where the signed-in user and token are kept.
 */
class UserRepository(
    val localSettings: LocalSettings,
    val mainApis: IxvoLorAccessor,
    val userCompaniesRepository: UserCompaniesRepository,
    val tracking: CompositeTracker
) {
    /**
     * Carries the UserDto fetched by a successful signInWithPassword, which is the only emitter in
     * this class. With MutableSharedFlow defaults (no replay, no extra buffer), emit suspends
     * until every current collector has taken the value, and a value emitted while nobody collects
     * is dropped.
     */
    val eventChannel = MutableSharedFlow<UserDto>()

    /**
     * Runs once per instance. The token read blocks the constructing thread through runBlocking.
     * When a token exists, the company preload is launched on GlobalScope, so the constructor
     * returns before initLoad finishes and that coroutine is not tied to this object.
     */
    init {
        // A stored token means a user is already signed in
        val token = runBlocking { localSettings.UserTokenLoader() }
        if (token != null)
            GlobalScope.launch {
                userCompaniesRepository.initLoad()
            }
    }

    /**
     * Completes registration with a token, sets the profile language, then fetches and stores the
     * user. A false answer from the server comes back as Success(false) with nothing else done. If
     * the first call or the user fetch fails, an error Result is returned; a failed language
     * update is only logged.
     */
    suspend fun completeRegistration(
        token: String,
        language: SupportedLanguage,
        password: String
    ): Result<Boolean> {
        try {
            // The same raw token goes out as an explicit Bearer header on all three calls in this
            // method; localSettings receives it only after the user fetch succeeds.
            val response =
                mainApis.ixvoLorManager.getConfigApi().getRegistrationApi()
                    .completeRegistration("Bearer $token", CompleteRegistrationRequest(password))
            val body = response.body()
            // All three conditions must hold: a 2xx status, a parsed body and result == 0. Any
            // other combination goes to the else branch, and every path there throws.
            if (response.isSuccessful && body != null && body.result == 0) {
                // data is the server's Boolean answer. If it is null, the !! throws
                // NullPointerException, which the outer catch logs and returns as the mapped
                // error.
                val result = body.data!!
                // A false answer returns Success(false) at once, skipping the language update, the
                // user fetch and every local write.
                if (!result)
                    return Result.Success(result, body.pagination)
                // The language update is best-effort: its own catch absorbs every failure, so the
                // method goes on to the user fetch whatever this call returns.
                try {
                    val setResponse = mainApis.getPaymentApi()
                        .updateUserProfileWithToken("Bearer $token", UpdateUserProfileRequest(language = language.localeTag))
                    val setBody = setResponse.body()
                    if (!setResponse.isSuccessful || setBody == null || setBody.result != 0)
                        // Failure routing used for every call in this class. A 2xx response whose
                        // body carries errorNumber becomes ServerException(errorNumber, message);
                        // otherwise status 401 becomes UnauthorizedTokenException; otherwise the
                        // error body is parsed. Example: 200 with result 1 and errorNumber 17
                        // gives ServerException(17, message). 200 with result 1 and no errorNumber
                        // falls through to errorBody, which Retrofit leaves null for 2xx
                        // responses, so HttpException is thrown.
                        if (setResponse.isSuccessful && setBody?.errorNumber != null)
                            throw ServerException(setBody.errorNumber!!, setBody.message)
                        else if (setResponse.raw().code == 401)
                            throw UnauthorizedTokenException(setResponse)
                        else
                            throw setResponse.errorBody()?.let {
                                // An error body of length 0 cannot hold JSON, so it maps straight
                                // to HttpException. OkHttp reports -1 when the length is unknown,
                                // and in that case parsing is still attempted.
                                if (it.contentLength() == 0L)
                                    return@let HttpException(setResponse)
                                // Parses the body as ErrorResponse with a newly built Moshi
                                // instance, and string() consumes the body. Malformed JSON, or a
                                // JSON null that makes the !! throw, lands in the catch and
                                // becomes HttpException, so a parse failure never surfaces as its
                                // own exception type.
                                try {
                                    val jsonAdapter =
                                        Moshi.Builder().build().adapter(ErrorResponse::class.java)
                                    val errorResponse = jsonAdapter.fromJson(it.string())
                                    return@let ServerException(
                                        errorResponse!!.errorNumber,
                                        errorResponse.message
                                    )
                                } catch (e: Exception) {
                                    return@let HttpException(setResponse)
                                }
                            } ?: HttpException(setResponse)
                    else
                        // A successful response must still carry data
                        setBody.data!!
                } catch (e: Exception) {
                    // Logged at debug level and then dropped, apart from the UnauthorizedEvent
                    // check below; the mapped error is never returned.
                    AppLogger.logger.d(e)

                    val error = mapNetworkError(e)
                    // Only an error that mapNetworkError classifies as Unauthorized is posted, so
                    // subscribers hear about it even though registration carries on.
                    if (error is Result.ErrorResult.Unauthorized)
                        EventBus.getDefault().post(UnauthorizedEvent)
                }
                // Fetches the full profile with the same token. Unlike the language update, a
                // failure here is thrown to the outer catch, and the whole method returns an
                // error.
                val userResponse =
                    mainApis.getPaymentApi().getUser("Bearer $token")
                val userBody = userResponse.body()
                if (!userResponse.isSuccessful || userBody == null || userBody.result != 0)
                    if (userResponse.isSuccessful && userBody?.errorNumber != null)
                        throw ServerException(userBody.errorNumber!!, userBody.message)
                    else if (userResponse.raw().code == 401)
                        throw UnauthorizedTokenException(userResponse)
                    else
                        throw userResponse.errorBody()?.let {
                            if (it.contentLength() == 0L)
                                return@let HttpException(userResponse)
                            try {
                                val jsonAdapter =
                                    Moshi.Builder().build().adapter(ErrorResponse::class.java)
                                val errorResponse = jsonAdapter.fromJson(it.string())
                                return@let ServerException(
                                    errorResponse!!.errorNumber,
                                    errorResponse.message
                                )
                            } catch (e: Exception) {
                                return@let HttpException(userResponse)
                            }
                        } ?: HttpException(userResponse)
                else {
                    // data!! turns a missing user payload into a NullPointerException, which the
                    // outer catch maps.
                    val user = userBody.data!!
                    // The profile is written before the token, and the token before the analytics
                    // calls. If saveUserDto throws, no token is stored and the outer catch returns
                    // an error.
                    saveUserDto(user)
                    runBlocking { localSettings.UserTokenSetter(token) }
                    // The registration-finished event fires only on this fully successful path:
                    // never when the server answered false, and never when the registration call
                    // or the user fetch failed.
                    tracking.normalizeAndTrack(Event.CompleteRegistrationFinishedEvent)
                    tracking.setUserId(user.userId.toString())
                }
                // Returns the server's answer, which is true here because false returned earlier,
                // together with the first response's pagination.
                return Result.Success(result, body.pagination)
            } else {
                // Failure of the registration call itself, routed through the same errorNumber,
                // 401, error-body and HttpException sequence.
                if (response.isSuccessful && body?.errorNumber != null)
                    throw ServerException(body.errorNumber!!, body.message)
                else if (response.raw().code == 401)
                    throw UnauthorizedTokenException(response)
                else {
                    throw response.errorBody()?.let {
                        if (it.contentLength() == 0L)
                            return@let HttpException(response)
                        try {
                            val jsonAdapter =
                                Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val errorResponse = jsonAdapter.fromJson(it.string())
                            return@let ServerException(
                                errorResponse!!.errorNumber,
                                errorResponse.message
                            )
                        } catch (e: Exception) {
                            return@let HttpException(response)
                        }
                    } ?: HttpException(response)
                }
            }
        } catch (e: Exception) {
            // Every exception from the calls, the !! checks or the thrown error types ends up
            // here. It is logged, mapped to an error Result, posted as UnauthorizedEvent when
            // Unauthorized, and returned, so callers get a Result instead of an exception.
            AppLogger.logger.d(e)
            val error = mapNetworkError(e)
            if (error is Result.ErrorResult.Unauthorized)
                EventBus.getDefault().post(UnauthorizedEvent)
            return error
        }
    }

    /**
     * Sends msisdn, the reset token and the new password on the payment API with no Bearer header,
     * and returns the server's Boolean.
     */
    suspend fun completeResetPassword(
        msisdn: String,
        resetToken: String,
        newPassword: String
    ): Result<Boolean> {
        try {
            val response =
                mainApis.getPaymentApi().completeResetPassword(
                    CompleteResetPasswordRequest(
                        msisdn,
                        resetToken,
                        newPassword,
                        newPassword
                    )
                )
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0)
                // Passes the body's pagination through. A missing data payload throws, and the
                // catch maps it to an error.
                return Result.Success(body.data!!, body.pagination)
            else {
                // Same non-success order as elsewhere: errorNumber on a 2xx response, then status
                // 401, then the parsed error body, with HttpException as the fallback.
                if (response.isSuccessful && body?.errorNumber != null)
                    throw ServerException(body.errorNumber!!, body.message)
                else if (response.raw().code == 401)
                    throw UnauthorizedTokenException(response)
                else {
                    throw response.errorBody()?.let {
                        if (it.contentLength() == 0L)
                            return@let HttpException(response)
                        try {
                            val jsonAdapter =
                                Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val errorResponse = jsonAdapter.fromJson(it.string())
                            return@let ServerException(
                                errorResponse!!.errorNumber,
                                errorResponse.message
                            )
                        } catch (e: Exception) {
                            return@let HttpException(response)
                        }
                    }
                        ?: HttpException(response)
                }
            }
        } catch (e: Exception) {
            AppLogger.logger.d(e)
            val error = mapNetworkError(e)
            if (error is Result.ErrorResult.Unauthorized)
                EventBus.getDefault().post(UnauthorizedEvent)
            return error
        }
    }

    /**
     * Requests deletion of the locally stored user, sending a fixed first reason string and the
     * caller's reason second.
     */
    suspend fun deleteUserProfile(reason: String): Result<Boolean> {
        try {
            // With no stored user id, the !! throws before any request is made; the catch below
            // returns that as the mapped error.
            val userId = getLocalUserId()!!
            val response =
                mainApis.getPaymentApi().deleteUserProfile(
                    userId, DeleteUserProfileRequest(
                        "Requested by user",
                        reason
                    )
                )
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0)
                // Only the server's Boolean is returned; nothing in localSettings is cleared here,
                // even on success.
                return Result.Success(body.data!!, body.pagination)
            else {
                if (response.isSuccessful && body?.errorNumber != null)
                    throw ServerException(body.errorNumber!!, body.message)
                else if (response.raw().code == 401)
                    throw UnauthorizedTokenException(response)
                else {
                    throw response.errorBody()?.let {
                        if (it.contentLength() == 0L)
                            return@let HttpException(response)
                        try {
                            val jsonAdapter =
                                Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val errorResponse = jsonAdapter.fromJson(it.string())
                            return@let ServerException(
                                errorResponse!!.errorNumber,
                                errorResponse.message
                            )
                        } catch (e: Exception) {
                            return@let HttpException(response)
                        }
                    }
                        ?: HttpException(response)
                }
            }
        } catch (e: Exception) {
            // Log, map, post UnauthorizedEvent when Unauthorized, then return the mapped error.
            AppLogger.logger.d(e)
            val error = mapNetworkError(e)
            if (error is Result.ErrorResult.Unauthorized)
                EventBus.getDefault().post(UnauthorizedEvent)
            return error
        }
    }

    /**
     * Runs UserIdFlowFetch inside runBlocking, so the calling thread blocks until the read
     * finishes. The result is nullable, which is why callers apply !!.
     */
    fun getLocalUserId() = runBlocking { UserIdFlowFetch(localSettings)() }

    /**
     * Alias for getLocalUserId with the same blocking read.
     */
    fun userId() = getLocalUserId()

    /**
     * Signs out on the server and clears the stored user, company and analytics state
     * (logOutCoroutine); returns when both are done.
     */
    suspend fun logOut() {
        // coroutineScope suspends until every coroutine that logOutCoroutine starts in this scope
        // completes. A failure in one cancels the rest and is rethrown from logOut, which has no
        // catch.
        coroutineScope { logOutCoroutine(this@UserRepository) }
    }

    /**
     * Resolves the username tied to a reset token. Only the username string is returned, and
     * pagination is replaced with null.
     */
    suspend fun getUsernameFromResetToken(resetToken: String): Result<String> {
        try {
            val response =
                mainApis.getPaymentApi().getUsernameFromResetToken(resetToken)
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0)
                // A null data object makes the !! throw, so a missing payload comes back as an
                // error rather than an empty name.
                return Result.Success(body.data!!.username, null)
            else {
                if (response.isSuccessful && body?.errorNumber != null)
                    throw ServerException(body.errorNumber!!, body.message)
                else if (response.raw().code == 401)
                    throw UnauthorizedTokenException(response)
                else {
                    throw response.errorBody()?.let {
                        if (it.contentLength() == 0L)
                            return@let HttpException(response)
                        try {
                            val jsonAdapter =
                                Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val errorResponse = jsonAdapter.fromJson(it.string())
                            return@let ServerException(
                                errorResponse!!.errorNumber,
                                errorResponse.message
                            )
                        } catch (e: Exception) {
                            return@let HttpException(response)
                        }
                    }
                        ?: HttpException(response)
                }
            }
        } catch (e: Exception) {
            AppLogger.logger.d(e)
            val error = mapNetworkError(e)
            if (error is Result.ErrorResult.Unauthorized)
                EventBus.getDefault().post(UnauthorizedEvent)
            return error
        }
    }

    /**
     * Asks the registration API whether sign-up is done for msisdn. No token is sent and nothing
     * is stored.
     */
    suspend fun isRegistrationCompleted(msisdn: String): Result<Boolean> {
        try {
            val response =
                mainApis.ixvoLorManager.getConfigApi().getRegistrationApi()
                    .isRegistrationCompleted(msisdn)
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0)
                // The Boolean comes from data!!, so a missing payload is reported as an error,
                // never as false.
                return Result.Success(body.data!!, body.pagination)
            else {
                if (response.isSuccessful && body?.errorNumber != null)
                    throw ServerException(body.errorNumber!!, body.message)
                else if (response.raw().code == 401)
                    throw UnauthorizedTokenException(response)
                else {
                    throw response.errorBody()?.let {
                        if (it.contentLength() == 0L)
                            return@let HttpException(response)
                        try {
                            val jsonAdapter =
                                Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val errorResponse = jsonAdapter.fromJson(it.string())
                            return@let ServerException(
                                errorResponse!!.errorNumber,
                                errorResponse.message
                            )
                        } catch (e: Exception) {
                            return@let HttpException(response)
                        }
                    }
                        ?: HttpException(response)
                }
            }
        } catch (e: Exception) {
            AppLogger.logger.d(e)
            val error = mapNetworkError(e)
            if (error is Result.ErrorResult.Unauthorized)
                EventBus.getDefault().post(UnauthorizedEvent)
            return error
        }
    }

    /**
     * Starts a password reset for username; useEmail is copied unchanged into the request.
     */
    suspend fun resetPassword(username: String, useEmail: Boolean): Result<Boolean> {
        try {
            val response =
                mainApis.getPaymentApi().resetPassword(
                    ResetPasswordRequest(
                        username,
                        useEmail
                    )
                )
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0)
                return Result.Success(body.data!!, body.pagination)
            else {
                if (response.isSuccessful && body?.errorNumber != null)
                    throw ServerException(body.errorNumber!!, body.message)
                else if (response.raw().code == 401)
                    throw UnauthorizedTokenException(response)
                else {
                    throw response.errorBody()?.let {
                        if (it.contentLength() == 0L)
                            return@let HttpException(response)
                        try {
                            val jsonAdapter =
                                Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val errorResponse = jsonAdapter.fromJson(it.string())
                            return@let ServerException(
                                errorResponse!!.errorNumber,
                                errorResponse.message
                            )
                        } catch (e: Exception) {
                            return@let HttpException(response)
                        }
                    }
                        ?: HttpException(response)
                }
            }
        } catch (e: Exception) {
            // Same catch as the other calls: the exception never reaches the caller.
            AppLogger.logger.d(e)
            val error = mapNetworkError(e)
            if (error is Result.ErrorResult.Unauthorized)
                EventBus.getDefault().post(UnauthorizedEvent)
            return error
        }
    }

    /**
     * Copies each listed field of user into localSettings, one runBlocking write per line in this
     * fixed order, then registers name, email and phone with the tracker. Each write blocks the
     * calling thread, including when called from the suspend methods here. Every listed field, the
     * admin flag included, is overwritten with the DTO's value.
     */
    fun saveUserDto(user: UserDto) {
        // The id is written first. If a later write throws, the id is already updated while the
        // remaining fields still hold earlier values.
        runBlocking { UserIdWriter(localSettings, user.userId)() }
        // The lambda-style writers receive the runBlocking scope as their argument. Each write
        // completes before the next line starts.
        runBlocking { SetUserMsisdnLambda(localSettings, user.msisdn)(this) }
        runBlocking { localSettings.DisplayNameSetter(user.displayName) }
        runBlocking { UserFirstNameWriter(localSettings, user.firstName)() }
        runBlocking { SetUserLastNameLambda(localSettings, user.lastName)(this) }
        runBlocking { UserEmailWriter(localSettings, user.email)() }
        runBlocking { localSettings.IsUserAdminSetter(user.isAdministrator) }
        // Tracker properties are registered only after all local writes, so a failing write skips
        // them.
        tracking.apply {
            registerProperty(
                UserProperty.UserNameProperty,
                user.displayName
            )
            registerProperty(UserProperty.UserEmailProperty, user.email)
            registerProperty(
                UserProperty.UserPhoneProperty,
                user.msisdn.replace("00", "+")
            )
        }
    }

    /**
     * Asks the registration API to send a code to phoneNumber, passes otpHash along in the
     * request, and returns the server's Boolean.
     */
    suspend fun sendVerificationCodeToPhone(
        phoneNumber: String,
        otpHash: String
    ): Result<Boolean> {
        try {
            val response =
                mainApis.ixvoLorManager.getConfigApi().getRegistrationApi()
                    .sendVerificationCode(SendVerificationCodeRequest(phoneNumber, otpHash))
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0)
                return Result.Success(body.data!!, body.pagination)
            else {
                if (response.isSuccessful && body?.errorNumber != null)
                    throw ServerException(body.errorNumber!!, body.message)
                else if (response.raw().code == 401)
                    throw UnauthorizedTokenException(response)
                else {
                    throw response.errorBody()?.let {
                        if (it.contentLength() == 0L)
                            return@let HttpException(response)
                        try {
                            val jsonAdapter =
                                Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val errorResponse = jsonAdapter.fromJson(it.string())
                            return@let ServerException(
                                errorResponse!!.errorNumber,
                                errorResponse.message
                            )
                        } catch (e: Exception) {
                            return@let HttpException(response)
                        }
                    }
                        ?: HttpException(response)
                }
            }
        } catch (e: Exception) {
            AppLogger.logger.d(e)
            val error = mapNetworkError(e)
            if (error is Result.ErrorResult.Unauthorized)
                EventBus.getDefault().post(UnauthorizedEvent)
            return error
        }
    }

    /**
     * Signs in with a password, fetches the user with the returned token, stores both and emits
     * the user on eventChannel. Success(true) comes back only after all of that; a failure before
     * the token write leaves the token unstored.
     */
    suspend fun signInWithPassword(
        username: String,
        password: String
    ): Result<Boolean> {
        try {
            val response =
                mainApis.ixvoLorManager.getConfigApi().authApi.signInWithPassword(
                    PasswordSignInRequest(
                        username,
                        password,
                        UUID.randomUUID().toString()
                    )
                )
            val body = response.body()
            // Inverted test: the failure routing comes first and the success path sits in the
            // else.
            if (!response.isSuccessful || body == null || body.result != 0)
                if (response.isSuccessful && body?.errorNumber != null)
                    throw ServerException(body.errorNumber!!, body.message)
                else if (response.raw().code == 401)
                    throw UnauthorizedTokenException(response)
                else
                    throw response.errorBody()?.let {
                        if (it.contentLength() == 0L)
                            return@let HttpException(response)
                        try {
                            val jsonAdapter =
                                Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val errorResponse = jsonAdapter.fromJson(it.string())
                            return@let ServerException(
                                errorResponse!!.errorNumber,
                                errorResponse.message
                            )
                        } catch (e: Exception) {
                            return@let HttpException(response)
                        }
                    } ?: HttpException(response)
            else {
                // identity supplies both the token for the user fetch and the userId handed to
                // tracking.
                val identity = body.data!!
                val userResponse =
                    mainApis.getPaymentApi().getUser("Bearer ${identity.userToken}")
                val userBody = userResponse.body()

                if (!userResponse.isSuccessful || userBody == null || userBody.result != 0)
                    if (userResponse.isSuccessful && userBody?.errorNumber != null)
                        throw ServerException(userBody.errorNumber!!, userBody.message)
                    else if (userResponse.raw().code == 401)
                        throw UnauthorizedTokenException(userResponse)
                    else
                        throw userResponse.errorBody()?.let {
                            if (it.contentLength() == 0L)
                                return@let HttpException(userResponse)
                            try {
                                val jsonAdapter =
                                    Moshi.Builder().build().adapter(ErrorResponse::class.java)
                                val errorResponse = jsonAdapter.fromJson(it.string())
                                return@let ServerException(
                                    errorResponse!!.errorNumber,
                                    errorResponse.message
                                )
                            } catch (e: Exception) {
                                return@let HttpException(userResponse)
                            }
                        } ?: HttpException(userResponse)
                else {
                    val user = userBody.data!!
                    saveUserDto(user)
                    // For this sign-in, the token is stored only after saveUserDto has finished.
                    runBlocking { localSettings.UserTokenSetter(identity.userToken) }
                    // The tracker id comes from the sign-in identity, not from the fetched user.
                    tracking.setUserId(identity.userId.toString())
                    // Suspends until current collectors receive the user; with none subscribed, it
                    // returns at once and the value is lost.
                    eventChannel.emit(user)
                    return Result.Success(true, null)
                }
            }
        } catch (e: Exception) {
            // Every failure, including the !! checks on identity and user, is logged, mapped and
            // returned here.
            AppLogger.logger.d(e)
            val error = mapNetworkError(e)
            if (error is Result.ErrorResult.Unauthorized)
                EventBus.getDefault().post(UnauthorizedEvent)
            return error
        }
    }

    /**
     * Sets the profile language from a raw string through updateUserProfile. Unlike the
     * registration path, no explicit Bearer header is passed.
     */
    suspend fun updateLanguage(language: String): Result<Boolean> {
        try {
            val response =
                mainApis.getPaymentApi()
                    .updateUserProfile(UpdateUserProfileRequest(language = language))
            val body = response.body()
            if (!response.isSuccessful || body == null || body.result != 0)
                if (response.isSuccessful && body?.errorNumber != null)
                    throw ServerException(body.errorNumber!!, body.message)
                else if (response.raw().code == 401)
                    throw UnauthorizedTokenException(response)
                else
                    throw response.errorBody()?.let {
                        if (it.contentLength() == 0L)
                            return@let HttpException(response)
                        try {
                            val jsonAdapter =
                                Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val errorResponse = jsonAdapter.fromJson(it.string())
                            return@let ServerException(
                                errorResponse!!.errorNumber,
                                errorResponse.message
                            )
                        } catch (e: Exception) {
                            return@let HttpException(response)
                        }
                    } ?: HttpException(response)
            else {
                // A successful response must still carry data
                body.data!!
                // Returns true whatever value data holds, as long as it is non-null; nothing local
                // is updated.
                return Result.Success(true, null)
            }
        } catch (e: Exception) {
            AppLogger.logger.d(e)
            val error = mapNetworkError(e)
            if (error is Result.ErrorResult.Unauthorized)
                EventBus.getDefault().post(UnauthorizedEvent)
            return error
        }
    }

    /**
     * Updates the first and last name on the server and stores the profile the server sends back.
     * user is definitely assigned after the try, because every branch of the failure test throws.
     */
    suspend fun updateName(firstName: String, lastName: String): Result<Boolean> {
        val user: UserDto
        try {
            val response =
                mainApis.getPaymentApi()
                    .updateUserProfile(UpdateUserProfileRequest(firstName, lastName))
            val body = response.body()
            if (!response.isSuccessful || body == null || body.result != 0)
                if (response.isSuccessful && body?.errorNumber != null)
                    throw ServerException(body.errorNumber!!, body.message)
                else if (response.raw().code == 401)
                    throw UnauthorizedTokenException(response)
                else
                    throw response.errorBody()?.let {
                        if (it.contentLength() == 0L)
                            return@let HttpException(response)
                        try {
                            val jsonAdapter =
                                Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val errorResponse = jsonAdapter.fromJson(it.string())
                            return@let ServerException(
                                errorResponse!!.errorNumber,
                                errorResponse.message
                            )
                        } catch (e: Exception) {
                            return@let HttpException(response)
                        }
                    } ?: HttpException(response)
            else
                user = body.data!!
        } catch (e: Exception) {
            AppLogger.logger.d(e)
            val error = mapNetworkError(e)
            if (error is Result.ErrorResult.Unauthorized)
                EventBus.getDefault().post(UnauthorizedEvent)
            return error
        }
        // saveUserDto runs outside the try, so an exception from a local write reaches the caller
        // instead of becoming an error Result.
        saveUserDto(user)
        return Result.Success(true, null)
    }

    /**
     * Sends email together with the argument named newPassword. The locally stored email is not
     * touched; only the server's Boolean is returned.
     */
    suspend fun updateUserEmail(
        email: String,
        newPassword: String
    ): Result<Boolean> {
        try {
            val response =
                mainApis.getPaymentApi().updateUserEmail(
                    UpdateUserEmailRequest(
                        email,
                        newPassword
                    )
                )
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0)
                return Result.Success(body.data!!, body.pagination)
            else {
                if (response.isSuccessful && body?.errorNumber != null)
                    throw ServerException(body.errorNumber!!, body.message)
                else if (response.raw().code == 401)
                    throw UnauthorizedTokenException(response)
                else {
                    throw response.errorBody()?.let {
                        if (it.contentLength() == 0L)
                            return@let HttpException(response)
                        try {
                            val jsonAdapter =
                                Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val errorResponse = jsonAdapter.fromJson(it.string())
                            return@let ServerException(
                                errorResponse!!.errorNumber,
                                errorResponse.message
                            )
                        } catch (e: Exception) {
                            return@let HttpException(response)
                        }
                    }
                        ?: HttpException(response)
                }
            }
        } catch (e: Exception) {
            // Log, map, post UnauthorizedEvent when Unauthorized, then return.
            AppLogger.logger.d(e)
            val error = mapNetworkError(e)
            if (error is Result.ErrorResult.Unauthorized)
                EventBus.getDefault().post(UnauthorizedEvent)
            return error
        }
    }

    /**
     * Checks the code sent to phoneNumber and returns only the userToken from the response
     * payload, with null pagination.
     */
    suspend fun verifyVerificationCode(
        phoneNumber: String,
        verificationCode: String
    ): Result<String> {
        try {
            val response =
                mainApis.ixvoLorManager.getConfigApi().getRegistrationApi().verifyVerificationCode(
                    VerifyVerificationCodeRequest(phoneNumber, verificationCode)
                )
            val body = response.body()
            if (response.isSuccessful && body != null && body.result == 0)
                // data!! throws when the payload is missing, and the catch turns that into the
                // mapped error.
                return Result.Success(body.data!!.userToken, null)
            else {
                if (response.isSuccessful && body?.errorNumber != null)
                    throw ServerException(body.errorNumber!!, body.message)
                else if (response.raw().code == 401)
                    throw UnauthorizedTokenException(response)
                else {
                    throw response.errorBody()?.let {
                        if (it.contentLength() == 0L)
                            return@let HttpException(response)
                        try {
                            val jsonAdapter =
                                Moshi.Builder().build().adapter(ErrorResponse::class.java)
                            val errorResponse = jsonAdapter.fromJson(it.string())
                            return@let ServerException(
                                errorResponse!!.errorNumber,
                                errorResponse.message
                            )
                        } catch (e: Exception) {
                            return@let HttpException(response)
                        }
                    }
                        ?: HttpException(response)
                }
            }
        } catch (e: Exception) {
            // Same handling as every other call: the exception is logged, mapped, posted as
            // UnauthorizedEvent when Unauthorized, and returned.
            AppLogger.logger.d(e)
            val error = mapNetworkError(e)
            if (error is Result.ErrorResult.Unauthorized)
                EventBus.getDefault().post(UnauthorizedEvent)
            return error
        }
    }
}
