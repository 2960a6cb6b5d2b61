/*
 * Shows a single screen by inflating the activity_design_demo layout, with no behaviour beyond the
 * AppCompatActivity defaults.
 */
package me.direct4.business.design

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import me.direct4.business.R

class DesignSystemDemoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_design_demo)
    }
}
