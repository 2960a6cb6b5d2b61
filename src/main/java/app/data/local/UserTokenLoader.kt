/*
 * Reads the user token from the settings DataStore's first snapshot, returning null when no token
 * is stored.
 */
package app.data.local

import app.data.local.LocalSettings.Companion.getDataStore
import app.data.local.LocalSettings.PreferenceKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun LocalSettings.UserTokenLoader(): String? = getDataStore(this, context).data.map {
    it[PreferenceKeys.userTokenKey]
}.first()
