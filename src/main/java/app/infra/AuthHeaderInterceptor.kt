package app.infra

import app.base.AppBuildConfig
import app.data.local.UserTokenLoader
import app.language.SupportedLanguage
import app.repository.UserCompaniesRepository
import app.repository.UserRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * The HTTPInterceptor inspects the OUT bound request. It does a number of things:
 *
 * 1. Adds Authorization header with bearer token, if one is stored.
 * 1. Adds the selected company id, if a company is selected.
 * 1. Adds a language header with the supported language matching the device language (English by default).
 * 1. Adds platform info: platform name, app version name and app version code.
 */
class AuthHeaderInterceptor(val appBuildConfig: AppBuildConfig,
                            val userRepository: dagger.Lazy<UserRepository>,
                            private val userCompaniesRepository: UserCompaniesRepository) : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val requestBuilder = request.newBuilder()

        // addHeader appends rather than replaces, so a header already on the request would be sent
        // twice.
        requestBuilder.addHeader("Platform", "Android")
        requestBuilder.addHeader("Version-Name", appBuildConfig.versionName)
        requestBuilder.addHeader("Version-Code", appBuildConfig.versionCode.toString())

        val languageCode = Locale.getDefault().language
        // Matches by prefix in enum order, e.g. device language "en" picks the first code starting
        // with "en".
        val supportedLanguage = SupportedLanguage.values().firstOrNull { it.code.startsWith(languageCode) }
                ?: SupportedLanguage.ENGLISH

        requestBuilder.addHeader("Language", supportedLanguage.localeTag)

        // Read per request, so Company-Id follows the current selection and is omitted when none
        // is selected.
        val selectedCompany = userCompaniesRepository.selectedCompanyFlow().value?.id
        if (selectedCompany != null) {
            requestBuilder.addHeader("Company-Id", selectedCompany.toString())
        }

        val localSettings = userRepository.get().localSettings
        // runBlocking holds the calling thread until the token is loaded, since intercept cannot
        // suspend.
        val userData = runBlocking { localSettings.UserTokenLoader() }

        // Without a stored token the request is sent with no Authorization header.
        if (null != userData) {
            requestBuilder.addHeader("Authorization", "Bearer $userData")
        }

        request = requestBuilder.build()

        return chain.proceed(request)
    }
}
