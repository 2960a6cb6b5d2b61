/*
 * Suspends until the settings DataStore emits once, then returns the email-date entry from that
 * snapshot, or null if unset.
 */
package app.data.local

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class UserEmailDateFlowFetch(private val settings: LocalSettings) {
    suspend operator fun invoke(): Long? {
        val dataStore = LocalSettings.getDataStore(settings, settings.context)
        return dataStore.data.map {
            it[LocalSettings.PreferenceKeys.userEmailDateChangedKey]
        }.first()
    }
}
