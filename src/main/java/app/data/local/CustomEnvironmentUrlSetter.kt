/*
 * Saves a custom environment URL by handing the settings DataStore, its preference key and the
 * value to DataStoreUtils.setValue.
 */
package app.data.local

import app.util.DataStoreUtils
import app.data.local.LocalSettings.Companion.getDataStore
import app.data.local.LocalSettings.PreferenceKeys

suspend fun LocalSettings.CustomEnvironmentUrlSetter(url: String) {
    val dataStore = getDataStore(this, context)
    DataStoreUtils.setValue(
        dataStore,
        PreferenceKeys.customEnvironmentUrlKey,
        url
    )
}
