package app.data.local

import datastore.putValue
import kotlinx.coroutines.CoroutineScope

internal class SetUserLastNameLambda(private val settings: LocalSettings, private val value: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Stores under the same key GetUserLastNameLambda reads.
        with(settings) { context.dataStore }.putValue(LocalSettings.PreferenceKeys.userLastNameKey, value)
    }
}
