package app.data.local

import app.util.PreferenceWriter

/**
 * Writes the email under userNewEmailKey in this settings DataStore.
 */
suspend fun LocalSettings.UserNewEmailSetter(email: String) {
    val dataStore = getDataStore(this, context)
    PreferenceWriter.set(
        dataStore,
        PreferenceKeys.userNewEmailKey,
        email
    )
}
