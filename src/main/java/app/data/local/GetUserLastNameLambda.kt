/*
 * Reads the stored user last name once from the settings' DataStore, taking the first preferences
 * snapshot and returning null when the key is unset.
 */
package app.data.local

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class GetUserLastNameLambda(private val settings: LocalSettings) {
    suspend operator fun invoke(scope: CoroutineScope): String? {
        return with(settings) { context.dataStore }.data.map { preferences ->
            preferences[LocalSettings.PreferenceKeys.userLastNameKey]
        }.first()
    }
}
