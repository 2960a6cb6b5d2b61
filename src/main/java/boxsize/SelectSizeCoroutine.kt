/*
 * Turns an OnSelect event into a NavigateBack effect that carries its size.
 */
package boxsize

import me.direct4.business.parcel.create.boxsize.BoxSizeSelectionViewModel

internal suspend fun BoxSizeSelectionViewModel.selectSize(action: BoxSizeEvent) =
    effects.emit(NavigateBack((action as BoxSizeEvent.OnSelect).selectedSpaceSize))
