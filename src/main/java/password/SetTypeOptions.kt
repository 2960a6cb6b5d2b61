package password

import insets.TypeBuilder

/**
 * Applies padding() and nothing else; SetTypeDefaults does the same.
 */
internal val SetTypeOptions: TypeBuilder.() -> Unit = {
    padding()
}
