package multibox.ui

import me.direct4.data.main.model.response.MultiBoxPart

/**
 * Maps a MultiBoxPart to its positionX, usable as a plain function.
 */
object MultiBoxIndexMapper : kotlin.Function1<MultiBoxPart, Int> {
    override fun invoke(it: MultiBoxPart): Int {
        return it.positionX
    }
}
