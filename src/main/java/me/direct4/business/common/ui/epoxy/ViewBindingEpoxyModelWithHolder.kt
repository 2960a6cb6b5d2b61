/*
 * Base for these Epoxy models: it creates a ViewBindingHolder from the concrete model class, then
 * casts the holder's viewBinding to T before calling the subclass's bind and, on unbind, the
 * optional unbind hook.
 */
package me.direct4.business.common.ui.epoxy

import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {

    public override fun createNewHolder(parent: ViewParent) = ViewBindingHolder(javaClass)

    override fun bind(holder: ViewBindingHolder) {
        (holder.viewBinding as T).bind()
    }

    abstract fun T.bind()

    override fun unbind(holder: ViewBindingHolder) {
        (holder.viewBinding as T).unbind()
    }

    open fun T.unbind() {}
}
