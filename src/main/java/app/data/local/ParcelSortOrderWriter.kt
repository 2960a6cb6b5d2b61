/*
 * Saves the parcel sort order as its enum name, the string getParcelSortOrder matches against
 * SortOrder.values().
 */
package app.data.local

import app.data.local.LocalSettings.PreferenceKeys.parcelSortOrderKey
import app.util.DataStoreUtils
import parcel.sort.SortOrder

suspend fun LocalSettings.setParcelSortOrder(parcelSortOrder: SortOrder)
        = DataStoreUtils.setValue(getDataStore(context), parcelSortOrderKey, parcelSortOrder.name)
