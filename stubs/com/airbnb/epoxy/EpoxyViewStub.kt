// Stand-in for epoxy-viewbinder's EpoxyViewStub (not served): the placeholder view in a layout
// that an Epoxy model's view replaces. Layouts and binding classes only need the view itself.
package com.airbnb.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.View

class EpoxyViewStub(context: Context, attrs: AttributeSet?) : View(context, attrs)
