package me.direct4.business.design.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer belonging to AutoClearedValue.
 */
class AutoClearedValueObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // Always fails.
        throw NullPointerException()
    }
}
