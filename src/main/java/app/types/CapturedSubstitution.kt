/*
 * Type substitution that maps only captured type constructors to their own projection; every other
 * constructor gives null.
 */
package app.types

import captured.CapturedTypeConstructor
import typesystem.SimpleTypeProjection
import typesystem.TypeConstructor
import typesystem.TypeProjection
import typesystem.TypeSubstitution
import typesystem.Variance

class CapturedSubstitution : TypeSubstitution() {
    override fun substitute(key: TypeConstructor): TypeProjection? {

        val capturedType = key as? CapturedTypeConstructor ?: return null

        // Such a projection is replaced by an out-projection of the same type
        if (capturedType.projection().isStarProjection()) {
            return SimpleTypeProjection(capturedType.projection().type(), Variance.OUT_VARIANCE)
        }

        // A projection that is not a star projection is returned as it stands and keeps its own
        // variance.
        return capturedType.projection()
    }
}
