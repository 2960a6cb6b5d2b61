/*
 * Saves the environment's enum name under remoteEnvironmentKey; a null environment reaches
 * setValue as null.
 */
package app.data.local

import app.data.local.LocalSettings.PreferenceKeys.remoteEnvironmentKey
import app.ixvolor.IxvoLor
import app.util.DataStoreUtils

suspend fun LocalSettings.setRemoteEnvironment(environment: IxvoLor?) {
    DataStoreUtils.setValue(getDataStore(context), remoteEnvironmentKey, environment?.name)
}
