/*
 * Orders door counts ascending by spaceSize.value; a null spaceSize throws a NullPointerException.
 */
package boxsize

import me.direct4.data.main.model.response.MultispaceDoorsCountBySize

internal class BoxSizeTypeComparator : Comparator<MultispaceDoorsCountBySize> {
    override fun compare(o1: MultispaceDoorsCountBySize, o2: MultispaceDoorsCountBySize): Int =
        compareValues(o1.spaceSize!!.value, o2.spaceSize!!.value)
}
