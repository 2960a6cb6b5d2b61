/*
 * Reads the stored custom environment URL once from the settings DataStore's first snapshot,
 * returning null when that key is absent.
 */
package app.data.local

import app.data.local.LocalSettings.Companion.getDataStore
import app.data.local.LocalSettings.PreferenceKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun LocalSettings.CustomEnvironmentUrlLoader(): String? =
    getDataStore(this, context).data.map {
        it[PreferenceKeys.customEnvironmentUrlKey]
    }.first()
