/*
 * Orders boxes by ascending positionY.
 */
package sites.spaces

import me.direct4.data.main.model.response.BoxDto

internal class BoxSortComparator : Comparator<BoxDto> {
  override fun compare(a: BoxDto, b: BoxDto): Int = compareValues(a.positionY, b.positionY)
}
