/*
 * Supplies a refresh step, the production default and the selectable environments.
 */
package app.ixvolor

abstract class IxvoLorSettings {

    abstract fun refresh()

    abstract val defaultEnv: IxvoLor.ProductionEnv

    abstract val envs: List<IxvoLor>

}
