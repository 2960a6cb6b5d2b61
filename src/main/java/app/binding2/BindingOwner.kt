/*
 * Lifecycle owner that can also hand out its required Binding.
 */
package app.binding2

import androidx.lifecycle.LifecycleOwner

interface BindingOwner : LifecycleOwner {
    fun requireBinding(): Binding
}
