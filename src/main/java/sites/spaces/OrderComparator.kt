/*
 * Sorts multibox configs by the rank that the order map gives each terminalId.
 */
package sites.spaces

import me.direct4.data.main.model.response.MultiboxConfigExtResponse

internal class OrderComparator(val order: Map<Int, Int>) :
  Comparator<MultiboxConfigExtResponse> {
  /**
   * A terminal missing from the map gets null, which compareValues sorts first. With order {7 to
   * 0, 3 to 1}, terminal 7 comes before terminal 3.
   */
  override fun compare(a: MultiboxConfigExtResponse, b: MultiboxConfigExtResponse): Int =
    compareValues(order[a.terminalId], order[b.terminalId])
}
