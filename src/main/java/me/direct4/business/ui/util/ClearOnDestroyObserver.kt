package me.direct4.business.ui.util

import androidx.lifecycle.DefaultLifecycleObserver as e_2
import androidx.lifecycle.LifecycleOwner as q_2

class ClearOnDestroyObserver<T>(private val autoClearedValue: AutoClearedValue<T>) : e_2 {

    /**
     * After this, getValue on the wrapped AutoClearedValue throws until a new value is set.
     */
    override fun onDestroy(owner: q_2) {
        autoClearedValue._value = null
    }
}
