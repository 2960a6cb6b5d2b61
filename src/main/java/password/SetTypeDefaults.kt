package password

import insets.TypeBuilder

/**
 * Applies padding() and nothing else; SetTypeOptions does the same.
 */
internal val SetTypeDefaults: TypeBuilder.() -> Unit = {
    padding()
}
