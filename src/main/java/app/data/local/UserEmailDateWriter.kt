/*
 * Stores the date given at construction into the settings DataStore under the email-date key each
 * time it is invoked.
 */
package app.data.local

import app.util.DataStoreUtils.setValue as putValue

class UserEmailDateWriter(private val settings: LocalSettings, private val date: Long?) {
    suspend operator fun invoke() {
        val dataStore = LocalSettings.getDataStore(settings, settings.context)
        putValue(dataStore, LocalSettings.PreferenceKeys.userEmailDateChangedKey, date)
    }
}
