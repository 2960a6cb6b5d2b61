// Stand-in for com.ortiz.touchview.TouchImageView (a zoomable image view; not served): a plain
// image view, which is all the app's layouts and bindings use of it.
package com.ortiz.touchview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Unlike the library's TouchImageView, this view never zooms, pans or flings; it only shows its
 * image.
 */
class TouchImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
