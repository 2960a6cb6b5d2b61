/*
 * Thin static wrappers, marked @JvmStatic so that generated Java binding code can call them as
 * plain static methods. They forward view lookup to ViewBindings and entry-point lookup to Hilt's
 * EntryPoints, and add two small pure helpers: a region-code-to-flag converter and an int
 * comparison. No state is kept, so every call stands on its own.
 */
package util

import android.view.View
import androidx.viewbinding.ViewBindings
import dagger.hilt.EntryPoints
import java.util.Locale

/** Static helpers that the view-binding classes call; each hands on to the library member. */
object FragmentNavigation {
    /**
     * Same lookup as findChildView below; both return a nullable result that is null when no
     * descendant has the id.
     */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** The entry point of a Hilt component (or of its holder), as dagger.hilt.EntryPoints.get finds it. */
    @JvmStatic
    fun <T> getEntryPoint(entryPoint: Class<T>, component: Any): T = EntryPoints.get(component, entryPoint)

    /**
     * The flag emoji of a region code: "SI" gives the two regional indicator letters S and I, which
     * show as the Slovenian flag. A code that is not two letters gives no flag.
     */
    @JvmStatic
    fun flagFromRegion(regionCode: String): String {
        // Locale.ROOT makes "si" become "SI" whatever the device locale is.
        val letters = regionCode.uppercase(Locale.ROOT)
        // Rejects "", "S", "SVN" and letters outside A to Z, so only A to Z reach the offset
        // below.
        if (letters.length != 2 || letters.any { it !in 'A'..'Z' }) return ""
        // Each letter is offset from the regional indicator for A: 'S' - 'A' = 18 gives 0x1F1F8.
        // Character.toChars returns a surrogate pair because the code point is above U+FFFF.
        return letters.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
    }

    /** Compares two ints (Integer.compare): negative, zero or positive (the door comparators' sort key). */
    @JvmStatic
    fun compare(a: Int, b: Int): Int = a.compareTo(b)
}
