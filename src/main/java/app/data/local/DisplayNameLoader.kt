/*
 * Reads the saved display name from the settings DataStore's first snapshot, yielding null when
 * that key is absent.
 */
package app.data.local

import app.data.local.LocalSettings.Companion.getDataStore
import app.data.local.LocalSettings.PreferenceKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun LocalSettings.DisplayNameLoader(): String? = getDataStore(this, context).data.map {
    it[PreferenceKeys.userNameKey]
}.first()
