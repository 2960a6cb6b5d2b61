package me.direct4.business.design.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import ui.binding2.FragmentViewBindingDelegate

/**
 * Watches the lifecycle for its destroy event and then posts the delegate's cleanup
 * to the delegate's handler.
 */
class FragmentViewBindingDestroyObserver(
    @JvmField val binding: FragmentViewBindingDelegate<*>
) : LifecycleObserver {

    /**
     * The lifecycle calls this when ON_DESTROY is dispatched, through the annotation rather than
     * an overridden method.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Posting keeps the binding readable until the current destroy dispatch has finished,
        // including for other observers.
        binding.mainHandler.value.post {
            // runs later on the handler rather than during the destroy callback
            binding.binding = null
        }
    }
}
