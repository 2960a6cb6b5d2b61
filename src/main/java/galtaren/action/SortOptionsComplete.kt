/*
 * Checks whether a set contains every DeliveryTypeContext constant; any missing one yields false.
 */
package galtaren.action

import app.model.DeliveryTypeContext

object SortOptionsComplete : (Set<DeliveryTypeContext>) -> Boolean {
    override fun invoke(p1: Set<DeliveryTypeContext>): Boolean {
        return p1.containsAll(DeliveryTypeContext.values().toList())
    }
}
