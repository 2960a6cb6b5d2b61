package me.direct4.business.ui.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.e_2
import androidx.lifecycle.q_2
import kotlin.reflect.KProperty

/**
 * Holds a value that is reset to null from fragment callbacks. Reads are valid only between a set
 * and that reset.
 */
class AutoClearedValue<T>(val fragment: Fragment) {

    /**
     * Public because ClearOnDestroyObserver writes it directly. Null means no value is held.
     */
    var _value: T? = null

    init {
        fragment.h0.a(object : e_2{
            override fun b(owner: q_2) {
                fragment.j0.e(fragment) { _value = null }
            }
        })
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Throws while _value is null, before the first set or after a clear. Setting null also
        // makes later reads throw.
        return _value ?: error("should never call auto-cleared-value get when it might not be available")
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        _value = value
    }

}
