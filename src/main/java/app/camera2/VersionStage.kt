/*
 * Ordinals follow declaration order, so compareTo ranks PRE_ALPHA lowest and RELEASE highest.
 */
package app.camera2

/**
 * The stage a version's prerelease text names, from earliest to final.
 */
enum class VersionStage {
    PRE_ALPHA,
    ALPHA,
    BETA,
    RELEASE_CANDIDATE,
    SNAPSHOT,
    RELEASE
}
