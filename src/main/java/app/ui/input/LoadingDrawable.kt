/*
 * Spinner drawable in the app's primary colour, shown as a text input's end icon while something
 * loads.
 */
package app.ui.input

import android.content.Context
import android.graphics.drawable.Animatable
import com.google.android.material.textfield.TextInputLayout
import me.direct4.business.R
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

class LoadingDrawable(context: Context) : CircularProgressDrawable(context) {

    init {
        setStyle(CircularProgressDrawable.DEFAULT)
        setColorSchemeColors(context.getColor(R.color.primary))
        invalidateSelf()
    }

    /**
     * Puts the layout's end icon into custom mode, installs this drawable and starts its
     * animation. The cast works because CircularProgressDrawable is Animatable.
     */
    fun showLoading(inputLayout: TextInputLayout) {
        with(inputLayout) {
            endIconMode = TextInputLayout.END_ICON_CUSTOM
            endIconDrawable = this@LoadingDrawable
            (endIconDrawable as Animatable).start()
        }
    }

    companion object {

        const val defaultMode = 0
    }
}
