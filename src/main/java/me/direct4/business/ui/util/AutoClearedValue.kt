/*
 * Holds a fragment-owned value that is reset to null each time the fragment's view lifecycle
 * reaches onDestroy, so the value does not outlive the view. AutoClearedValue serves as a property
 * delegate, and ClearOnDestroyObserver does the clearing. Reading the value before a set, or after
 * a view destroy, throws IllegalStateException.
 */
package me.direct4.business.ui.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

class AutoClearedValue<T>(val fragment: Fragment) {

    var _value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Registers a fresh clearing observer on every new view lifecycle, and skips null
                // emissions.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { it?.lifecycle?.addObserver(ClearOnDestroyObserver(this@AutoClearedValue)) }
            }
        })
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return _value ?: error("should never call auto-cleared-value get when it might not be available")
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        _value = value
    }

}

/** A value of this fragment that is dropped with its view. */
fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)

/** The same, for callers that name the fragment. */
@JvmName("autoClearedOf")
fun <T : Any> autoCleared(fragment: Fragment) = AutoClearedValue<T>(fragment)
