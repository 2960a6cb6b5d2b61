/*
 * Returns the selected company id from the first data store emission, or null when the key is
 * unset.
 */
package app.data.local

import app.data.local.LocalSettings.PreferenceKeys.selectedCompanyIdKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun LocalSettings.getSelectedCompanyId(): Int? =
    getDataStore(context).data.map { it[selectedCompanyIdKey] }.first()
