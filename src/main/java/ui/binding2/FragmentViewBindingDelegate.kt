/*
 * Provides a property delegate that binds a ViewBinding of type T to a fragment's current view
 * through the binding class's static bind(View) method. The binding is made on first access,
 * cached, and rebuilt once the fragment's view changes. Each time the fragment gets a new view
 * lifecycle owner, a FragmentViewBindingDestroyObserver that wraps this delegate is added to that
 * owner's lifecycle.
 */
package ui.binding2

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import me.direct4.business.design.util.FragmentViewBindingDestroyObserver
import java.lang.reflect.Method
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
        clazz: Class<T>,
        private val fragment: Fragment
) {
    internal val mainHandler = lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    /**
     * The method is looked up once per delegate, and getMethod throws NoSuchMethodException if T
     * has no public bind(View).
     */
    private val bindMethod: Method = clazz.getMethod("bind", View::class.java)

    init {
        fragment.viewLifecycleOwnerLiveData
                .observe(fragment) { owner -> owner.lifecycle.addObserver(FragmentViewBindingDestroyObserver(this)) }
    }

    internal var binding: T? = null

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Drops a binding made for an earlier view, so a recreated view never gets stale
        // references.
        if (binding?.root !== thisRef.view) {
            binding = null
        }
        if (binding != null) {
            return binding!!
        }
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Only a DESTROYED view lifecycle fails this check, because every other state is at least
        // INITIALIZED.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Cannot access view bindings. View lifecycle is ${lifecycle.currentState}!")
        }
        val view = thisRef.requireView()
        // The receiver is null because bind is a static method.
        val viewBinding = bindMethod.invoke(null, view) as T
        binding = viewBinding
        return viewBinding
    }
}
