/*
 * Stores the display name, which may be null, under the user name key through
 * DataStoreUtils.setValue.
 */
package app.data.local

import app.util.DataStoreUtils
import app.data.local.LocalSettings.Companion.getDataStore
import app.data.local.LocalSettings.PreferenceKeys

suspend fun LocalSettings.DisplayNameSetter(name: String?){
    val dataStore = getDataStore(this, context)
    DataStoreUtils.setValue(
        dataStore,
        PreferenceKeys.userNameKey,
        name
    )
}
