/*
 * Reads the stored parcel sort order name once and turns it back into a parcel SortOrder constant.
 */
package app.data.local

import app.data.local.LocalSettings.PreferenceKeys.parcelSortOrderKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import parcel.sort.SortOrder

/**
 * Only the first data store emission is used, and a missing key or a name that matches no constant
 * gives NEWEST.
 */
suspend fun LocalSettings.getParcelSortOrder(): SortOrder =
    getDataStore(context).data.map { it[parcelSortOrderKey] }
        .map { name -> SortOrder.values().firstOrNull { it.name == name } ?: SortOrder.NEWEST }.first()
