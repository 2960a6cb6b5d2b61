/*
 * Logs the user out by launching two independent coroutines in the receiver scope. The first asks
 * the server to sign out and turns the response into a Result or a typed exception, and any
 * exception is caught and dropped. The second, whose Job is returned, clears stored user fields,
 * resets the companies repository and flushes tracking. The two run concurrently, so joining the
 * returned Job does not wait for the server call.
 */
package app.repository

import result.Result
import app.data.local.DisplayNameSetter
import app.data.local.IsUserAdminSetter
import app.data.local.SetUserLastNameLambda
import app.data.local.setSelectedCompanyId
import app.data.local.UserEmailDateWriter
import app.data.local.UserEmailWriter
import app.data.local.UserFirstNameWriter
import app.data.local.UserIdWriter
import app.data.local.UserNewEmailSetter
import app.data.local.UserTokenSetter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import me.direct4.business.data.utils.ServerException
import me.direct4.business.data.utils.UnauthorizedTokenException
import me.direct4.data.main.model.response.ErrorResponse
import retrofit2.HttpException

fun CoroutineScope.logOutCoroutine(repository: UserRepository): Job {
    // This sign-out Job is not returned, and the Result it builds is never used.
    launch {
        try {
            val response = repository.mainApis.ixvoLorManager.getConfigApi().authApi.signOut()
            val body = response.body()
            // Success needs a 2xx response, a non-null body and status 0, and data is asserted
            // non-null here.
            if (response.isSuccessful && body != null && body.status == 0) {
                Result.Success(body.data!!, body.pagination)
            } else if (response.isSuccessful && body?.errorCode != null) {
                // A 2xx response that carries an errorCode becomes a ServerException with the
                // server's message.
                throw ServerException(body.errorCode!!, body.message)
            } else {
                // 401 means the token is no longer valid; otherwise try to read the server's error body
                throw if (response.code() != 401) {
                    val errorBody = response.errorBody()
                    // OkHttp reports -1 when the length is unknown, so only a known empty body
                    // skips parsing and yields a plain HttpException.
                    if (errorBody != null && errorBody.contentLength() != 0L) {
                        try {
                            val error = Moshi.Builder().build()
                                .adapter(ErrorResponse::class.java)
                                .fromJson(response.errorBody()!!.string())!!
                            ServerException(error.code, error.message)
                        } catch (e: Exception) {
                            HttpException(response)
                        }
                    } else {
                        HttpException(response)
                    }
                } else {
                    UnauthorizedTokenException(response)
                }
            }
        } catch (e: Exception) {
        }
    }
    return launch {
        val localSettings = repository.localSettings
        // Each runBlocking blocks this coroutine's thread until its setter finishes, so the user
        // fields are cleared one at a time in this order, ending with the admin flag set to false.
        runBlocking { localSettings.UserTokenSetter(null) }
        runBlocking { UserIdWriter(localSettings, null)() }
        runBlocking { localSettings.DisplayNameSetter(null) }
        runBlocking { UserFirstNameWriter(localSettings, null)() }
        runBlocking { SetUserLastNameLambda(localSettings, null)(this) }
        runBlocking { UserEmailWriter(localSettings, null)() }
        runBlocking { localSettings.UserNewEmailSetter(null) }
        runBlocking { UserEmailDateWriter(localSettings, null)() }
        runBlocking { localSettings.IsUserAdminSetter(false) }

        val userCompaniesRepo = repository.userCompaniesRepository
        userCompaniesRepo.run {
            // The reset and the row deletion run on the repository's io dispatcher, and this
            // coroutine resumes only after deleteAll returns.
            withContext(dispatchers.io) {
                initialized = false
                runBlocking { userCompaniesRepo.localSettings.setSelectedCompanyId(null) }
                selectedCompanyState.value = null
                permissionsState.value = PermissionAuthority()
                localDb.company.deleteAll()
            }
        }
        // Tracking is flushed only after all local user and company data has been cleared.
        repository.tracking.flush()
    }
}
