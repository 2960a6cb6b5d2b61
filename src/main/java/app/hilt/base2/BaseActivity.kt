/*
 * Base activity that applies the stored night-mode setting and the wrapped locale before the UI is
 * built, and locks phones to portrait. While the activity is started it is registered on the
 * injected EventBus, so a language-change event recreates it and the new locale takes effect.
 * Subclasses must have `eventBus` injected before `onStart`, because registering touches the
 * lateinit field.
 */
package app.hilt.base2

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.events.LanguageChangedEvent as LanguageChangeEvent
import javax.inject.Inject
import locale.wrapLocale
import me.direct4.business.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {
  @Inject
  lateinit var eventBus: EventBus

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base.wrapLocale())
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun languageChange(event: LanguageChangeEvent) {
    // Recreating runs `attachBaseContext` again, so the new locale from `wrapLocale` applies to
    // the rebuilt activity.
    recreate()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // This has to run before `super.onCreate`, so the delegate creates the UI in the right mode.
    // When nothing is stored, -1 is `AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM`.
    AppCompatDelegate.setDefaultNightMode(getSharedPreferences("theme_settings", Context.MODE_PRIVATE).getInt("SELECTED_APP_THEME", -1))
    super.onCreate(savedInstanceState)
    // Phones are forced to portrait. Tablets, detected through the `isTablet` resource, may rotate
    // freely.
    requestedOrientation = if (!resources.getBoolean(R.bool.isTablet)) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
  }

  override fun onStart() {
    super.onStart()
    // Registering in `onStart` and unregistering in `onStop` keeps the pair balanced. Events are
    // delivered on the main thread, and only while the activity is visible.
    eventBus.register(this)
  }

  override fun onStop() {
    super.onStop()
    eventBus.unregister(this)
  }
}
