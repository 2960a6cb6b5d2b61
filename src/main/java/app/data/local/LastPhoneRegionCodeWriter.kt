/*
 * Saves the given region code string under lastPhoneRegionCodeUsedKey through
 * DataStoreUtils.setValue, suspending while it runs.
 */
package app.data.local

import app.data.local.LocalSettings.PreferenceKeys.lastPhoneRegionCodeUsedKey
import app.util.DataStoreUtils

suspend fun LocalSettings.setLastPhoneNumRegionCodeUsed(regionCode: String) {
    DataStoreUtils.setValue(getDataStore(context), lastPhoneRegionCodeUsedKey, regionCode)
}
