/*
 * Builds a spannable copy of a string and adds a colour span and a bold span over each match of
 * each search term, found by repeated indexOf. A Context extension forwards to the same function.
 */
package search

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import me.direct4.business.R

/**
 * Marks every occurrence of each non-blank term of [search] inside [searchInput] in bold and in the
 * highlight colour; [ignoreCasing] makes the match case-insensitive.
 */
fun highlight(context: Context, searchInput: String, search: Array<String>, ignoreCasing: Boolean): CharSequence {
    val spannable = SpannableString(searchInput)
    val color = ContextCompat.getColor(context, R.color.text_highlight)
    // Blank terms are skipped, so spaces in the query never get highlighted.
    search.filter { it.isNotBlank() }.forEach { term ->
        var start = searchInput.indexOf(term, 0, ignoreCasing)
        while (start >= 0) {
            val end = start + term.length
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The next search starts at the end of this match, so matches never overlap: in "aaa",
            // the term "aa" marks only 0 to 2.
            start = searchInput.indexOf(term, end, ignoreCasing)
        }
    }
    return spannable
}

/** The same, called on the context. */
@JvmName("highlightIn")
fun Context.highlight(searchInput: String, search: Array<String>, ignoreCasing: Boolean): CharSequence =
    highlight(this, searchInput, search, ignoreCasing)
