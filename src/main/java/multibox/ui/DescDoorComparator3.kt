/*
 * Orders door parts by handing o2.doorIndex then o1.doorIndex to FragmentNavigation.compare,
 * swapping the arguments.
 */
package multibox.ui

import util.FragmentNavigation
import me.direct4.data.main.model.response.DoorsPart

class DescDoorComparator3<T> : kotlin.Comparator<DoorsPart> {
    override fun compare(o1: DoorsPart, o2: DoorsPart): Int {
        return FragmentNavigation.compare(o2.doorIndex, o1.doorIndex)
    }
}
