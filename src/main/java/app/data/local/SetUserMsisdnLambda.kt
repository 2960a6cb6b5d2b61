package app.data.local

import datastore.putValue
import kotlinx.coroutines.CoroutineScope

internal class SetUserMsisdnLambda(private val settings: LocalSettings, private val value: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Writes the value to userMsisdnKey in the settings data store.
        with(settings) { context.dataStore }.putValue(LocalSettings.PreferenceKeys.userMsisdnKey, value)
    }
}
