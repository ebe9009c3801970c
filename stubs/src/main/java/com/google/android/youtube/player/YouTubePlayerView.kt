/* Stand-in for the YouTube Android Player API (see YouTubePlayer.kt): the player's view. */
package com.google.android.youtube.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), YouTubePlayer.Provider {

    /** The player this view handed out, once initialized. */
    var player: YouTubePlayer? = null
        private set

    /** Hands the listener a player; a blank developer key is refused, as the service refuses it. */
    fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        if (developerKey.isBlank()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID)
            return
        }
        val created = ViewPlayer()
        player = created
        listener.onInitializationSuccess(this, created, false)
    }

    /** Plays the loaded video from its start; keeps its id while not released. */
    class ViewPlayer : YouTubePlayer {
        var videoId: String? = null
            private set
        var released = false
            private set
        override var isPlaying = false
            private set

        override fun loadVideo(videoId: String) {
            check(!released) { "This YouTubePlayer has been released" }
            this.videoId = videoId
            isPlaying = true
        }

        override fun play() {
            isPlaying = videoId != null && !released
        }

        override fun pause() {
            isPlaying = false
        }

        override fun release() {
            released = true
            isPlaying = false
        }
    }
}
