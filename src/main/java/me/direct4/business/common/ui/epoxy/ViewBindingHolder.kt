/*
 * Lets Epoxy holders bind their item view with a ViewBinding class found by reflection in the
 * model's generic superclass, and caches the bind method for each model class.
 */
package me.direct4.business.common.ui.epoxy

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

// The static bind(View) of each model's binding class, looked up once per model class.
private val bindMethods = ConcurrentHashMap<Class<*>, Method>()

private fun bindMethodOf(modelClass: Class<*>): Method = bindMethods.getOrPut(modelClass) {
    // The generated `_` model extends the holder, which extends ViewBindingEpoxyModelWithHolder<T>:
    // T is the type argument of the first parameterized superclass.
    var type = modelClass.genericSuperclass
    var klass: Class<*> = modelClass
    // Example: Foo_ extends Foo, which extends ViewBindingEpoxyModelWithHolder<ItemFooBinding>.
    // Foo_'s superclass is a plain class, so one step up reaches the parameterized type and
    // ItemFooBinding.
    while (type !is ParameterizedType) {
        klass = klass.superclass
        type = klass.genericSuperclass
    }
    (type.actualTypeArguments[0] as Class<*>).getDeclaredMethod("bind", View::class.java)
}

/** Holder of a [ViewBindingEpoxyModelWithHolder]: binds the item view with the model's binding class. */
class ViewBindingHolder(private val epoxyModelClass: Class<*>) : EpoxyHolder() {

    // Set in bindView
    lateinit var viewBinding: ViewBinding

    override fun bindView(itemView: View) {
        // The receiver is null because bind(View) is static, and each call makes a new binding for
        // the given view.
        viewBinding = bindMethodOf(epoxyModelClass).invoke(null, itemView) as ViewBinding
    }
}
