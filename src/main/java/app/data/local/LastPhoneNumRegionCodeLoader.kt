/*
 * Reads the last phone region code used from the settings DataStore's first snapshot, or null when
 * none is stored.
 */
package app.data.local

import app.data.local.LocalSettings.Companion.getDataStore
import app.data.local.LocalSettings.PreferenceKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun LocalSettings.LastPhoneNumRegionCodeLoader(): String? =
    getDataStore(this, context).data.map {
        it[PreferenceKeys.lastPhoneRegionCodeUsedKey]
    }.first()
