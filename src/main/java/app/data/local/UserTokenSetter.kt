package app.data.local

import app.util.PreferenceWriter

/**
 * Writes under userTokenKey, the key that UserTokenLoader reads from.
 */
suspend fun LocalSettings.UserTokenSetter(token: String) {
    val dataStore = getDataStore(this, context)
    PreferenceWriter.set(
        dataStore,
        PreferenceKeys.userTokenKey,
        token
    )
}
