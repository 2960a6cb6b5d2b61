/*
 * Sets up the Nordic DFU background service so that its notifications open MainActivity and its
 * debug logging is switched on.
 */
package me.direct4.business.sites.update

import android.app.Activity
import me.direct4.business.ui.MainActivity
import no.nordicsemi.android.dfu.DfuBaseService

class DfuService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity> {
        return MainActivity::class.java
    }

    override fun isDebug(): Boolean {
        return true
    }
}
