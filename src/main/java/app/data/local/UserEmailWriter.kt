/*
 * Each invoke stores the email given at construction under the key that the email fetch reads
 * back.
 */
package app.data.local

import app.util.DataStoreUtils.setValue as putValue

class UserEmailWriter(private val settings: LocalSettings, private val email: String?) {
    suspend operator fun invoke() {
        val dataStore = LocalSettings.getDataStore(settings, settings.context)
        putValue(dataStore, LocalSettings.PreferenceKeys.userEmailKey, email)
    }
}
