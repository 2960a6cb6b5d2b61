package util

import android.view.View
import androidx.viewbinding.ViewBindings
import dagger.hilt.EntryPoints

/** Static helpers that the view-binding classes call; each hands on to the library member. */
object FragmentNavigation {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** The entry point of a Hilt component (or of its holder), as dagger.hilt.EntryPoints.get finds it. */
    @JvmStatic
    fun <T> getEntryPoint(entryPoint: Class<T>, component: Any): T = EntryPoints.get(component, entryPoint)
}
