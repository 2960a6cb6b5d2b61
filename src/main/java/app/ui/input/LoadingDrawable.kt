package app.ui.input

import android.content.Context
import android.graphics.drawable.Animatable
import com.google.android.material.textfield.TextInputLayout
import me.direct4.business.R
import y2.d_2

class LoadingDrawable(context: Context) : d_2(context) {

    init {
        c(1)
        // The color is resolved once here, at construction.
        t.i = intArrayOf(context.getColor(R.color.primary))
        t.a(0)
        t.a(0)
        invalidateSelf()
    }

    /**
     * Overwrites whatever end icon mode the layout had.
     */
    fun showLoading(inputLayout: TextInputLayout) {
        with(inputLayout) {
            endIconMode = TextInputLayout.END_ICON_CUSTOM
            // Must be an Animatable, or the cast below throws.
            endIconDrawable = this@LoadingDrawable
            (endIconDrawable as Animatable).start()
        }
    }

    companion object {

        const val defaultMode = 0
    }
}
