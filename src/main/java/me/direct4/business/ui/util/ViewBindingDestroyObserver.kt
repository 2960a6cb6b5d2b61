/*
 * When the owner is destroyed, posts the binding's dispose call to the Handler held in its
 * lazyValue, so disposal runs later on that Handler's queue.
 */
package me.direct4.business.ui.util

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import location.BaseMessage
import d3.a_2

class ViewBindingDestroyObserver(private val binding: BaseMessage<a_2>) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        (binding.lazyValue.value as Handler).post(binding::dispose)
    }
}
