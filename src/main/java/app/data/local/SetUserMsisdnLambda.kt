/*
 * Writes the given MSISDN string under the user MSISDN key of the settings' DataStore through
 * DataStoreUtils.
 */
package app.data.local

import app.util.DataStoreUtils
import kotlinx.coroutines.CoroutineScope

internal class SetUserMsisdnLambda(private val settings: LocalSettings, private val value: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        DataStoreUtils.setValue(with(settings) { context.dataStore }, LocalSettings.PreferenceKeys.userMsisdnKey, value)
    }
}
