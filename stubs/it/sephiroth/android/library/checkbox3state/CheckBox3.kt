// Stand-in for it.sephiroth's CheckBox3 (a three-state check box; the library is not served):
// a check box that is also told whether it shows a partial selection. Only the members the app calls.
package it.sephiroth.android.library.checkbox3state

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

class CheckBox3(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {

    /** True while only some of the items the box stands for are selected. */
    var isIndeterminate = false
        private set

    fun setCheckState(checked: Boolean, indeterminate: Boolean) {
        isIndeterminate = indeterminate
        isChecked = checked
        // A partial selection shows the box half transparent.
        alpha = if (indeterminate) 0.5f else 1f
    }

    fun c(checked: Boolean, indeterminate: Boolean) = setCheckState(checked, indeterminate)
}
