// Stand-in for the vendor voice-token player's callback (no registry serves the vendor library):
// the one member the app's screens implement.
package tokenplayer

/** Told when a token has finished playing or its playback was stopped. */
interface PlaybackCallback {
    fun onPlaybackStopped()
}
