/*
 * Lifecycle observer that sets the given AutoClearedValue's backing field to null when its owner
 * is destroyed.
 */
package me.direct4.business.ui.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ClearOnDestroyObserver<T>(private val autoClearedValue: AutoClearedValue<T>) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        autoClearedValue._value = null
    }
}
