/*
 * Reads the settings DataStore once and returns the stored name of the remote environment.
 */
package app.data.local

import app.data.local.LocalSettings.Companion.getDataStore
import app.data.local.LocalSettings.PreferenceKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The name of the environment setRemoteEnvironment stored last (IxvoLor.name); null when none is.
 */
suspend fun LocalSettings.RemoteEnvironmentLoader(): String? =
    getDataStore(this, context).data.map {
        // first() takes the current snapshot and stops collecting, so later changes are not seen;
        // a missing key gives null.
        it[PreferenceKeys.remoteEnvironmentKey]
    }.first()
