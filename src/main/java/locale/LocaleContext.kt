/*
 * Builds a Context whose resources follow the app language saved in shared preferences.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import app.language.SupportedLanguage
import java.util.Locale

/**
 * This context with the app language the user picked ("SELECTED_APP_LANGUAGE" in
 * "language_settings") as its locale, which also becomes the default locale, so screens that read
 * Locale.getDefault() see the same language. Without a stored language the context is returned as
 * it is.
 */
fun Context.wrapLocale(): Context {
    val code = getSharedPreferences("language_settings", Context.MODE_PRIVATE).getString("SELECTED_APP_LANGUAGE", null)
    // A missing key, or a code that no SupportedLanguage has, leaves both the context and the
    // default locale untouched.
    val language = SupportedLanguage.values().firstOrNull { it.code == code } ?: return this
    val locale = Locale.forLanguageTag(language.localeTag)
    Locale.setDefault(locale)
    // A copy, so the configuration of this context's own resources is not changed.
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    return createConfigurationContext(configuration)
}
