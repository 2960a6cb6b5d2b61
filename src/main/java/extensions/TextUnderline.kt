/*
 * The OR keeps the existing paint flags, such as anti-aliasing, while adding underline.
 */
package extensions

import android.graphics.Paint
import android.widget.TextView

/** Underlines the whole text, so it reads as a link. */
fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
