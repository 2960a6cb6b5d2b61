/*
 * Each call returns the same process-wide default bus; no separate instance is created here.
 */
package app.events

import org.greenrobot.eventbus.EventBus

/**
 * The bus the app's events travel on: the default EventBus, the one the app component hands to
 * activities and fragments.
 */
object EventBusProvider {
    fun get(): EventBus = EventBus.getDefault()
}
