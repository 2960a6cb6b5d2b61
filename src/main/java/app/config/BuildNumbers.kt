/*
 * As const vals these are inlined into every caller at compile time, so changing one means the
 * callers must be recompiled.
 */
package app.config

/**
 * The values Gradle's BuildConfig gives a build. This tree has no Gradle build, so they are fixed
 * here: a debug build (build type 1) for Google Play (store type 1), version 1.0 (1).
 */
object BuildNumbers {

    /** Build type: 1 debug, 2 internal release, 3 release (the codes of StateLabels.buildTypeName). */
    const val major = 1

    /** Store type: 1 Google Play, 2 AppGallery. */
    const val minor = 1

    const val versionName = "1.0"

    const val versionCode = 1
}
