/*
 * Holds the box size screen's state: refresh flag, chosen size, per-size door counts and an
 * optional error.
 */
package boxsize

import me.direct4.data.main.model.response.BoxSizeType
import me.direct4.data.main.model.response.MultispaceDoorsCountBySize
import result.Result

data class BoxSizeSelectionViewState(
    val refreshing: Boolean,
    val selectedBoxSize: BoxSizeType?,
    val items: List<MultispaceDoorsCountBySize>,
    val errorResult: Result.ErrorResult?,
)
