/*
 * Writes the given last name, which may be null, under the user last-name key of the settings'
 * DataStore through DataStoreUtils.
 */
package app.data.local

import app.util.DataStoreUtils
import kotlinx.coroutines.CoroutineScope

internal class SetUserLastNameLambda(private val settings: LocalSettings, private val value: String?) {
    suspend operator fun invoke(scope: CoroutineScope) {
        DataStoreUtils.setValue(with(settings) { context.dataStore }, LocalSettings.PreferenceKeys.userLastNameKey, value)
    }
}
