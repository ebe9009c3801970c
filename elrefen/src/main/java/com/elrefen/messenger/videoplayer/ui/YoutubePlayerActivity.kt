package com.elrefen.messenger.videoplayer.ui

import OKL.AppInjectionComponent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import telefonica.de.blau.R

/** Plays one YouTube video in the app's player. */
class YoutubePlayerActivity : BaseActivity(), YouTubePlayer.OnInitializedListener {

    interface YoutubePlayerActivityInjector : Injector<YoutubePlayerActivity>

    /** The app graph's getter for this screen's component. */
    interface YoutubePlayerActivityInjectorProvider {
        fun getVideoPlayerContentActivityComponent(appActivityModule: AppActivityModule): YoutubePlayerActivityInjector
    }

    private var player: YouTubePlayer? = null

    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<YoutubePlayerActivity> =
        (appInjectionComponent as YoutubePlayerActivityInjectorProvider)
            .getVideoPlayerContentActivityComponent(AppActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_youtube_player)
        findViewById<YouTubePlayerView>(R.id.youtube_player_view)!!
            .initialize(getString(R.string.youtube_developer_key), this)
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
        this.player = player
        if (!wasRestored) {
            player.loadVideo(intent.getStringExtra(EXTRA_VIDEO_ID).orEmpty())
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, result: YouTubeInitializationResult) {
        finish()
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_VIDEO_ID = "video_id"

        fun getLaunchIntent(context: Context, videoId: String): Intent =
            Intent(context, YoutubePlayerActivity::class.java).putExtra(EXTRA_VIDEO_ID, videoId)
    }
}
