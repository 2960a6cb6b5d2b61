/*
 * Orders door parts by handing b.doorIndex then a.doorIndex to FragmentNavigation.compare, the
 * reverse of the ascending comparators.
 */
package multibox.ui

import util.FragmentNavigation
import me.direct4.data.main.model.response.DoorsPart

class DescDoorComparator<T> : kotlin.Comparator<DoorsPart> {

    override fun compare(a: DoorsPart, b: DoorsPart): Int {
        return FragmentNavigation.compare(b.doorIndex, a.doorIndex)
    }
}
