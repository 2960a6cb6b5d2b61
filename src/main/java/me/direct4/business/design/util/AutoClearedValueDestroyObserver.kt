package me.direct4.business.design.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Destroy observer created from AutoClearedValue's onCreate callback.
 */
class AutoClearedValueDestroyObserver : DefaultLifecycleObserver {

    init {
        // Always fails; this observer cannot be created.
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
