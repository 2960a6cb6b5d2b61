/*
 * Writes the name captured at construction to the first-name key, which the first-name fetch later
 * reads.
 */
package app.data.local

import app.util.DataStoreUtils.setValue as putValue

class UserFirstNameWriter(private val settings: LocalSettings, private val name: String?) {
    suspend operator fun invoke() {
        val dataStore = LocalSettings.getDataStore(settings, settings.context)
        putValue(dataStore, LocalSettings.PreferenceKeys.userFirstNameKey, name)
    }
}
