/*
 * Stores the user token, possibly null, in the settings DataStore by passing its key to
 * DataStoreUtils.setValue.
 */
package app.data.local

import app.util.DataStoreUtils
import app.data.local.LocalSettings.Companion.getDataStore
import app.data.local.LocalSettings.PreferenceKeys

suspend fun LocalSettings.UserTokenSetter(token: String?) {
    val dataStore = getDataStore(this, context)
    DataStoreUtils.setValue(
        dataStore,
        PreferenceKeys.userTokenKey,
        token
    )
}
