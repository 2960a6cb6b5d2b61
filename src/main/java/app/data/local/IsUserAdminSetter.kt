package app.data.local

import app.util.PreferenceWriter

/**
 * Stores the admin flag as a Boolean preference under isAdminKey.
 */
suspend fun LocalSettings.IsUserAdminSetter(isAdmin: Boolean) {
    val dataStore = getDataStore(this, context)
    PreferenceWriter.set(
        dataStore,
        PreferenceKeys.isAdminKey,
        isAdmin
    )
}
