/*
 * Holds the environments that can be chosen, with production as the default.
 */
package app.ixvolor.local

import app.ixvolor.IxvoLor
import app.ixvolor.IxvoLorSettings

/**
 * The selectable environments: production, and a custom one whose URL the user types in (saved
 * as LocalSettings' customEnvironmentUrl). The list is empty until the first refresh.
 */
internal class DefaultIxvoLorSettings : IxvoLorSettings() {

    override val defaultEnv: IxvoLor.ProductionEnv = IxvoLor.ProductionEnv

    /**
     * Readable from outside, but replaced only by refresh.
     */
    override var envs: List<IxvoLor> = emptyList()
        private set

    override fun refresh() {
        // Each call builds a new list with production first and the custom entry second.
        envs = listOf(defaultEnv, IxvoLor.CustomEnv(""))
    }
}
