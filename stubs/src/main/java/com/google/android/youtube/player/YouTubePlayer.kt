/*
 * Stand-in for the YouTube Android Player API (not served): a player that keeps the video it was
 * given and whether it plays. It renders nothing.
 */
package com.google.android.youtube.player

interface YouTubePlayer {
    fun loadVideo(videoId: String)
    fun play()
    fun pause()
    fun release()
    val isPlaying: Boolean

    interface Provider

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider, player: YouTubePlayer, wasRestored: Boolean)
        fun onInitializationFailure(provider: Provider, result: YouTubeInitializationResult)
    }
}

enum class YouTubeInitializationResult { SUCCESS, INVALID_APPLICATION_SIGNATURE, DEVELOPER_KEY_INVALID }
