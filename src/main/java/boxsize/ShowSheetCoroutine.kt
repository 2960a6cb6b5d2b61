/*
 * Emits true on eventFlow to request that the sheet be shown.
 */
package boxsize

import me.direct4.business.parcel.create.boxsize.BoxSizeSelectionViewModel

internal suspend fun BoxSizeSelectionViewModel.showSheet() = eventFlow.emit(true)
