/*
 * Predicate that is true only for a type whose constructor is a CapturedTypeConstructor.
 */
package app.types

import captured.CapturedTypeConstructor
import typesystem.ConcreteType

object CapturedTypeFilter : (ConcreteType) -> kotlin.Boolean {
    override fun invoke(p1: ConcreteType) = p1.typeConstructor() is CapturedTypeConstructor
}
