package app.data.local

import app.util.PreferenceWriter

/**
 * Writes under customEnvironmentUrlKey, the same key CustomEnvironmentUrlLoader reads back.
 */
suspend fun LocalSettings.CustomEnvironmentUrlSetter(url: String) {
    val dataStore = getDataStore(this, context)
    PreferenceWriter.set(
        dataStore,
        PreferenceKeys.customEnvironmentUrlKey,
        url
    )
}
