/*
 * Property delegate base holding a value. Each delegated set first calls the overridable
 * beforeChange hook, which does nothing by default. Direct writes to value skip that hook.
 */
package state.observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(
    var value: V
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): V =
        value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: V) {
        beforeChange(property)
        value = newValue
    }

    @Suppress("UNUSED_PARAMETER")
    open fun beforeChange(property: KProperty<*>) {
    }
}
