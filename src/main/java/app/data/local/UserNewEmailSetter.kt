/*
 * Stores the user's new email, possibly null, under its preference key via DataStoreUtils.setValue
 * on the settings DataStore.
 */
package app.data.local

import app.util.DataStoreUtils
import app.data.local.LocalSettings.Companion.getDataStore
import app.data.local.LocalSettings.PreferenceKeys

suspend fun LocalSettings.UserNewEmailSetter(email: String?) {
    val dataStore = getDataStore(this, context)
    DataStoreUtils.setValue(
        dataStore,
        PreferenceKeys.userNewEmailKey,
        email
    )
}
