package app.data.local

import app.util.PreferenceWriter

/**
 * Stored under userNameKey, not a display-name key; DisplayNameLoader reads that key.
 */
suspend fun LocalSettings.DisplayNameSetter(name: String){
    val dataStore = getDataStore(this, context)
    PreferenceWriter.set(
        dataStore,
        PreferenceKeys.userNameKey,
        name
    )
}
