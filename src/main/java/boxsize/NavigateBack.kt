/*
 * Effect to navigate back, carrying the chosen box size or null.
 */
package boxsize

import me.direct4.data.main.model.response.BoxSizeType

data class NavigateBack(val selectedBoxType: BoxSizeType?) : BoxSizeSelectionEffect()
