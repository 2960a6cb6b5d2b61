/*
 * Hosts the navigation container and reacts to app-wide events. onCreate records the theme and
 * screen orientation as tracking properties. It then collects the user stream from UserRepository,
 * maps each user's language to a SupportedLanguage, and stores that choice and posts
 * LanguageChangedEvent when it differs from the default locale. Event-bus handlers log out on
 * unauthorized errors and open the change-name screen when a profile update is requested.
 */
package me.direct4.business.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.analytics.CompositeTracker
import app.analytics.UserProperty
import app.events.UnauthorizedEvent as UnauthorizedExceptionEvent
import app.events.LanguageChangedEvent
import app.events.UpdateProfileEvent
import app.hilt.base2.HiltComponentActivity
import app.language.SupportedLanguage
import app.repository.UserRepository
import app.theme.ThemeMode
import app.ui.options.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import me.direct4.business.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

@AndroidEntryPoint
class MainActivity : HiltComponentActivity() {

    @Inject lateinit var tracking: CompositeTracker
    @Inject lateinit var userRepository: UserRepository

    /**
     * Resolved on first use, so it works only after setContentView in onCreate has inflated the
     * container; a fragment of another type makes the cast throw.
     */
    private val navHostFragment: NavHostFragment by lazy { supportFragmentManager.findFragmentById(R.id.main_activity_container) as NavHostFragment }

    fun getNavController(): NavController {
        return navHostFragment.navController ?: throw IllegalStateException("NavController is not available before onCreate()")
    }

    fun logOut() {
        getNavController().navigate(R.id.actionLogin, Bundle(), null)

        // Logging out happens after a short delay, once the navigation to login has been started
        GlobalScope.launch {
            // The 500 ms wait lets navigation to login begin before the user data is cleared; the
            // GlobalScope job is not tied to this activity, so it keeps running if the activity is
            // destroyed.
            delay(500)
            coroutineScope {
                userRepository.logOut()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window: Window = window

        WindowCompat.setDecorFitsSystemWindows(window, false)

        tracking.registerProperty(UserProperty.MobileColorThemeProperty, theme().label)

        window.setBackgroundDrawableResource(R.drawable.bg_window)

        // Every orientation other than portrait, including an undefined one, is reported as
        // Landscape.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            tracking.registerProperty(UserProperty.OrientationProperty, "Portrait")
        } else {
            tracking.registerProperty(UserProperty.OrientationProperty, "Landscape")
        }

        lifecycleScope.launch {
            // A language tag matching no SupportedLanguage (compared case-insensitively) maps to
            // ENGLISH, and distinctUntilChanged then drops any emission whose language equals the
            // previous one.
            val userFlow =
                userRepository.eventChannel.asSharedFlow().map { user -> SupportedLanguage.values().firstOrNull { it.localeTag.equals(user.language, ignoreCase = true) } ?: SupportedLanguage.ENGLISH }
                    .distinctUntilChanged()
            // collectLatest cancels handling of an earlier language if a newer one arrives before
            // it finishes; the lambda value is a SupportedLanguage, not a user.
            userFlow.collectLatest { user ->
                val appLanguage = Locale.getDefault().language
                // This matches by code while the user side matches by localeTag; for example, a
                // default locale of "de" with no entry coded "de" gives ENGLISH, so an ENGLISH
                // user leaves the preference untouched.
                val currentLanguage = SupportedLanguage.values().firstOrNull { it.code.equals(appLanguage, ignoreCase = true) } ?: SupportedLanguage.ENGLISH
                if (currentLanguage != user) {
                    val languageSharedPrefs = getSharedPreferences("language_settings", Context.MODE_PRIVATE)
                    languageSharedPrefs.edit {
                        putString("SELECTED_APP_LANGUAGE", user.code)
                    }
                    // This activity only writes the preference and posts the event; applying the
                    // new language is left to subscribers.
                    eventBus.post(LanguageChangedEvent)
                }
            }
        }

        // The layout is set last, so nothing earlier in onCreate may touch navHostFragment.
        setContentView(R.layout.activity_main)
    }

    private fun theme(): AppTheme {
        // A default night mode that matches no ThemeMode falls back to SYSTEM.
        val themeMode = ThemeMode.values().firstOrNull { it.nightMode == AppCompatDelegate.getDefaultNightMode() } ?: ThemeMode.SYSTEM
        return when (themeMode) {
            ThemeMode.SYSTEM -> AppTheme.System
            ThemeMode.LIGHT -> AppTheme.Light
            ThemeMode.DARK -> AppTheme.Dark
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnauthorizedExceptionEvent(event: UnauthorizedExceptionEvent) {
        // The handler runs on the main thread, where the navigation inside logOut has to happen.
        logOut()
    }

    /**
     * The server wants a fuller profile (a new user's name) before it serves the parcels: the
     * change-name screen asks for it, once however many calls were refused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateProfileEvent(event: UpdateProfileEvent) {
        if (getNavController().currentDestination?.id != R.id.userProfileChangeNameFragment) {
            getNavController().navigate(R.id.actionUserProfileNameFragment)
        }
    }
}
