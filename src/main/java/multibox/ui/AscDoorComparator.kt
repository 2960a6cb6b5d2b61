/*
 * Orders door parts by handing o1.doorIndex and o2.doorIndex, in argument order, to
 * FragmentNavigation.compare.
 */
package multibox.ui

import util.FragmentNavigation
import me.direct4.data.main.model.response.DoorsPart

class AscDoorComparator<T> : kotlin.Comparator<DoorsPart> {
    override fun compare(o1: DoorsPart, o2: DoorsPart): Int {
        return FragmentNavigation.compare(o1.doorIndex, o2.doorIndex)
    }
}
