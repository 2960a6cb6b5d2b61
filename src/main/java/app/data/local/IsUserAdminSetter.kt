/*
 * Stores whether the user is an admin as a Boolean preference in the settings DataStore via
 * DataStoreUtils.setValue.
 */
package app.data.local

import app.util.DataStoreUtils
import app.data.local.LocalSettings.Companion.getDataStore
import app.data.local.LocalSettings.PreferenceKeys

suspend fun LocalSettings.IsUserAdminSetter(isAdmin: Boolean) {
    val dataStore = getDataStore(this, context)
    DataStoreUtils.setValue(
        dataStore,
        PreferenceKeys.isAdminKey,
        isAdmin
    )
}
