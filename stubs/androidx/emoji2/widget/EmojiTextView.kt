// Stand-in for androidx.emoji2.widget.EmojiTextView (emoji2-views is not served). AppCompatTextView
// already draws emoji through emoji2, so the stand-in is that view under this name.
package androidx.emoji2.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Only the two-argument constructor exists in this stub, while the library view also takes just a
 * context, or a context, attributes and a style attribute.
 */
class EmojiTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
