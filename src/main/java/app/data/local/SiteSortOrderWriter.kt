/*
 * Saves the site sort order as its enum name, which getSiteSortOrder resolves back, falling back
 * to A_TO_Z.
 */
package app.data.local

import app.data.local.LocalSettings.PreferenceKeys.siteSortOrderKey
import app.util.DataStoreUtils
import ui.sort.SortOrder

suspend fun LocalSettings.setSiteSortOrder(siteSortOrder: SortOrder)
        = DataStoreUtils.setValue(getDataStore(context), siteSortOrderKey, siteSortOrder.name)
