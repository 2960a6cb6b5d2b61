// Thin class: `y6.i8_2` is an R8-merged static class; each member hands on to the library member it
// stands for (g0 = androidx.viewbinding.ViewBindings.findChildViewById, h0 = NavHostFragment.findNavController,
// j0 = dagger.hilt.EntryPoints.get with the arguments swapped).
package y6

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import dagger.hilt.EntryPoints

object i8_2 {
    @JvmStatic
    fun <T : View> g0(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun h0(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun <T> j0(entryPoint: Class<T>, component: Any): T = EntryPoints.get(component, entryPoint)
}
