package app.ixvolor

import app.analytics.CompositeTracker
import app.analytics.UserProperty
import app.base.AppComponent
import app.data.local.CustomEnvironmentUrlLoader
import app.data.local.LocalSettings
import app.data.local.RemoteEnvironmentLoader
import app.data.local.setRemoteEnvironment
import dagger.hilt.EntryPoints
import eh.ParcelScreenBindings
import kotlinx.coroutines.runBlocking

class IxvoLorManager(
    private val componentBuilder: AppComponent.ServiceBindingsModule,
    ixvoLorSettings: IxvoLorSettings,
    private val localSettings: LocalSettings,
    private val tracking: CompositeTracker
) {

    lateinit var ixvoLorComponentEntryPoint: ParcelScreenBindings
        private set

    private lateinit var currentEnv: IxvoLor

    /** The environment the services now talk to (the last switchEnv). */
    val selectedEnvironment: IxvoLor get() = currentEnv

    /** The services of the current environment. */
    fun getConfigApi(): ParcelScreenBindings = ixvoLorComponentEntryPoint

    /**
     * Settings are refreshed before defaultEnv is read, and the entry point is assigned here so
     * accessors never see it uninitialized.
     */
    init {
        ixvoLorSettings.refresh()
        // The environment chosen last is taken up again: a custom one with its saved URL.
        val customUrl = runBlocking { if (localSettings.RemoteEnvironmentLoader() == "CUSTOM") localSettings.CustomEnvironmentUrlLoader() else null }
        switchEnv(if (customUrl != null) IxvoLor.CustomEnv(customUrl) else ixvoLorSettings.defaultEnv)
    }

    fun switchEnv(ixvoLor: IxvoLor) {
        // Builds a component bound to the given environment and resolves its entry point
        ixvoLorComponentEntryPoint = componentBuilder.let { builder ->
            EntryPoints.get(
                AppComponent.ApiServiceComponent(builder.owner, ixvoLor),
                ParcelScreenBindings::class.java
            )
        }

        // Blocks the calling thread until the environment is saved, before currentEnv and the
        // tracked property change.
        runBlocking {
            localSettings.setRemoteEnvironment(ixvoLor)
        }

        currentEnv = ixvoLor

        tracking.registerProperty(UserProperty.EnvironmentProperty, ixvoLor.name)
    }

}
