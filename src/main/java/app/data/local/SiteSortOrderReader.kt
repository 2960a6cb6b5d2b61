/*
 * Reads the stored site sort order name once and turns it back into a ui.sort SortOrder constant.
 */
package app.data.local

import app.data.local.LocalSettings.PreferenceKeys.siteSortOrderKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ui.sort.SortOrder

/**
 * Only the first emission is used, and a missing key or a name that matches no constant gives
 * A_TO_Z.
 */
suspend fun LocalSettings.getSiteSortOrder(): SortOrder =
    getDataStore(context).data.map { it[siteSortOrderKey] }
        .map { name -> SortOrder.values().firstOrNull { it.name == name } ?: SortOrder.A_TO_Z }.first()
