/*
 * Holds a type parameter with its in-projection and out-projection types, exposed as read-only
 * properties.
 */
package app.types

import declarations.TypeParameter
import typesystem.Type

class TypeProjections(typeParameter: TypeParameter , inProjection: Type, outProjection: Type) {
    val typeParameter = typeParameter
    val inProjection = inProjection
    val outProjection = outProjection
}
