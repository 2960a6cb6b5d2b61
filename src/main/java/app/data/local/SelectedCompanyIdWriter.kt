/*
 * Hands the nullable company id, null included, to DataStoreUtils.setValue under
 * selectedCompanyIdKey.
 */
package app.data.local

import app.data.local.LocalSettings.PreferenceKeys.selectedCompanyIdKey
import app.util.DataStoreUtils

suspend fun LocalSettings.setSelectedCompanyId(companyId: Int?) {
    DataStoreUtils.setValue(getDataStore(context), selectedCompanyIdKey, companyId)
}
