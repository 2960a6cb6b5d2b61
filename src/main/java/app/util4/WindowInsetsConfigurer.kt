/*
 * Function object that forwards each type builder it receives to TypeBuilder.applyWindowInsets.
 */
package app.util4

import insets.TypeBuilder

object WindowInsetsConfigurer : (TypeBuilder) -> Unit {
    // invoke -> TypeBuilder.applyWindowInsets
    override fun invoke(type: TypeBuilder) = TypeBuilder.applyWindowInsets(type)
}
