/*
 * Stores the user id passed to the constructor under the id key each time it is invoked.
 */
package app.data.local

import app.util.DataStoreUtils.setValue as putValue

class UserIdWriter(private val settings: LocalSettings, private val userId: Int?) {
    suspend operator fun invoke() {
        val dataStore = LocalSettings.getDataStore(settings, settings.context)
        putValue(dataStore, LocalSettings.PreferenceKeys.userIdKey, userId)
    }
}
