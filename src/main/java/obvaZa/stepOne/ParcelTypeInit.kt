package obvaZa.stepOne

import builder.TypeBuilder

/**
 * Applying this lambda to a TypeBuilder runs initFileMeta on it.
 */
val ParcelTypeInit: TypeBuilder.() -> Unit = {
    initFileMeta()
}
