/*
 * Opens the app-private "theme_settings" preferences file once and exposes it as a single field.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences

/**
 * The theme preferences file: BaseActivity reads SELECTED_APP_THEME from it before the first
 * inflation, the theme sheet writes it.
 */
class ThemeSettings(context: Context) {
    /**
     * JvmField makes this a plain Java field, read without a getter.
     */
    @JvmField
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("theme_settings", Context.MODE_PRIVATE)
}
