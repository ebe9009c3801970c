/*
 * Plays one video from a URL passed in the launching intent, on a screen with an action bar and
 * back button. The injected ExoPlayer and media source factory are used from onCreate onward: it
 * binds the player to the view, loads the source, optionally seeks and prepares it. Later
 * lifecycle callbacks only toggle playback and finally release the player.
 */
package com.elrefen.videoplayer.ui

import OKL.AppInjectionComponent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.ui.PlayerView
import telefonica.de.blau.R
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.videoplayer.ioc.VideoPlayerActivityInjectionActivityComponent
import javax.inject.Inject

class VideoPlayerActivity : BaseActivity() {

    @Inject
    lateinit var player: ExoPlayer
    @Inject
    lateinit var mediaSourceFactory: MediaSourceFactory

    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<VideoPlayerActivity> {
        // The app component must also implement VideoPlayerActivityInjectionActivityComponent, or
        // this cast throws ClassCastException.
        return (appInjectionComponent as VideoPlayerActivityInjectionActivityComponent)
            .getVideoPlayerActivityInjectionComponent(ActivityModule(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_video_player)
        setSupportActionBar(findViewById<Toolbar>(R.id.action_bar))
        if (supportActionBar != null) {
            setDefaultBackButtonActionEnabled(true)
            setActionBarHomeButton(true, false)
        }
        // The URL extra is required; without it the activity fails during onCreate.
        val url: String = this.intent.getStringExtra(EXTRA_URL)
            ?: throw IllegalArgumentException("A url should be provided")

        // Position defaults to 0 when absent; only positive values cause a seek, e.g. 15000 ms
        // seeks there before prepare().
        val startPosition = this.intent.getLongExtra(EXTRA_POSITION, 0L)

        // The layout must hold a PlayerView under this id, otherwise the cast on the next line
        // throws.
        val playerView: View? = findViewById(R.id.player_view)
        (playerView as PlayerView).player = player
        val mediaSource: MediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(url))
        player.setMediaSource(mediaSource)
        if (startPosition > 0L) {
            player.seekTo(startPosition)
        }
        player.prepare()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released last, after which this player instance must not be used again.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming only flip playWhenReady, so the loaded media and position stay in
        // place across the pause.
        player.playWhenReady = false
    }

    override fun onPostResume() {
        super.onPostResume()
        player.playWhenReady = true
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_POSITION = "position"
    }
}
