/*
 * Builds the spannable in two layers. Base spans cover the whole text first; highlight spans then
 * cover each match, found with the same non-overlapping indexOf loop that highlight uses. The
 * highlight colour span is added after the base colour span, so the highlight colour shows over a
 * match.
 */
package search

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

/**
 * Shows [text] in [textColorRes] and [textStyleRes], except the occurrences of the non-blank terms
 * of [search], which get [highlightColorRes] and [highlightStyleRes] (a countdown after its label:
 * the label stands out, the time reads as a caption). [ignoreCasing] makes the match
 * case-insensitive; a null style leaves that part's text appearance as the view has it.
 */
fun highlightWithCount(
    context: Context,
    text: String,
    search: Array<String>,
    ignoreCasing: Boolean,
    @ColorRes textColorRes: Int,
    @ColorRes highlightColorRes: Int,
    @StyleRes textStyleRes: Int?,
    @StyleRes highlightStyleRes: Int?
): CharSequence {
    val spannable = SpannableString(text)
    textStyleRes?.let { spannable.setSpan(TextAppearanceSpan(context, it), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, textColorRes)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Blank terms are skipped, so whitespace never gets highlighted.
    search.filter { it.isNotBlank() }.forEach { term ->
        var start = text.indexOf(term, 0, ignoreCasing)
        while (start >= 0) {
            val end = start + term.length
            highlightStyleRes?.let { spannable.setSpan(TextAppearanceSpan(context, it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, highlightColorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes at end, so one term's matches never overlap, but a later term can
            // overlap an earlier term's match, and both sets of spans stay.
            start = text.indexOf(term, end, ignoreCasing)
        }
    }
    return spannable
}
