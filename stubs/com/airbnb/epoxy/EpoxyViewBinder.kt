// Stand-in for epoxy-viewbinder's EpoxyViewBinder and Fragment.epoxyView (com.airbnb.android:
// epoxy-viewbinder is not served): an Epoxy model shown in place of an EpoxyViewStub of a layout,
// outside any RecyclerView. Only the members the app calls.
package com.airbnb.epoxy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * Binds the one model that [modelProvider] adds to the view that replaces the stub [viewStubId] of
 * [fragment]'s view; each [invalidate] binds the model built anew.
 */
class EpoxyViewBinder(
    private val fragment: Fragment,
    @IdRes private val viewStubId: Int,
    private val modelProvider: ModelCollector.(Context) -> Unit
) {
    private var holder: EpoxyViewHolder? = null

    /** The model's view, once [invalidate] has put it in place of the stub. */
    val view: View
        get() = holder?.itemView ?: throw IllegalStateException("The view is bound on the first invalidate().")

    /** Builds the model again and binds it, replacing the stub the first time. */
    fun invalidate() {
        val models = ArrayList<EpoxyModel<*>>()
        object : ModelCollector {
            override fun add(model: EpoxyModel<*>) {
                models.add(model)
            }
        }.modelProvider(fragment.requireContext())
        val model = models.single()
        val current = holder
        if (current != null && current.model.viewType == model.viewType) {
            current.unbind()
            current.bind(model, null, emptyList(), 0)
            return
        }
        // The placeholder (or the old model's view) gives its place, size and id to the new view.
        val old: View = current?.itemView ?: fragment.requireView().findViewById<View>(viewStubId)!!
        val parent = old.parent as ViewGroup
        val index = parent.indexOfChild(old)
        val view = model.buildView(parent)
        view.id = viewStubId
        parent.removeViewAt(index)
        parent.addView(view, index, old.layoutParams)
        val newHolder = EpoxyViewHolder(parent, view, false)
        newHolder.bind(model, null, emptyList(), 0)
        holder = newHolder
    }
}

/** The binder of the stub [viewStubId]; nothing is bound before its first invalidate(). */
fun Fragment.epoxyView(@IdRes viewStubId: Int, modelProvider: ModelCollector.(Context) -> Unit): Lazy<EpoxyViewBinder> =
    lazy { EpoxyViewBinder(this, viewStubId, modelProvider) }
