// Thin class under the minified name hl.c_2: greenrobot EventBus's default bus.
// b() = EventBus.getDefault(), e(event) = EventBus.post(event).
package hl

import org.greenrobot.eventbus.EventBus

class c_2 private constructor(private val bus: EventBus) {

    fun e(event: Any) = bus.post(event)

    companion object {
        @JvmStatic
        fun b(): c_2 = c_2(EventBus.getDefault())
    }
}
