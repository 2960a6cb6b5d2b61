package me.direct4.business.common.ui.epoxy

import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {

    public override fun createNewHolder(parent: ViewParent) = ViewBindingHolder(javaClass)

    override fun bind(holder: ViewBindingHolder) {
        // Unchecked cast. If the holder's binding is not a T, the subclass's bind throws
        // ClassCastException.
        bind(holder.viewBinding as T)
    }

    abstract fun bind(binding: T)

    override fun unbind(holder: ViewBindingHolder) {
        unbind(holder.viewBinding as T)
    }

    open fun unbind(binding: T) {}
}
