package multibox.ui

import me.direct4.data.main.model.response.MultiBoxPart

/**
 * Maps a MultiBoxPart to its positionY, usable as a plain function.
 */
object MultiBoxIdMapper : kotlin.Function1<MultiBoxPart, Int> {
    override fun invoke(it: MultiBoxPart): Int {
        return it.positionY
    }
}
