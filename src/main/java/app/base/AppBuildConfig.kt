/*
 * Build and store type are fixed at construction. Version name, code and build number are read
 * from BuildNumbers again on every access, not stored.
 */
package app.base

import app.config.BuildNumbers

/**
 * What this build is: its build type (1 debug, 2 internal release, 3 release), the store it is made
 * for (2 is AppGallery) and its version. AppComponent builds it from BuildNumbers.
 */
class AppBuildConfig(val buildType: Int, val storeType: Int) {

    val versionName: String get() = BuildNumbers.versionName

    val versionCode: Int get() = BuildNumbers.versionCode

    /** The build number that analytics reports; the version code. */
    val buildNumber: Int get() = versionCode
}
