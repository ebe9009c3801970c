package com.elrefen.messenger.videoplayer.ui

import OKL.AppInjectionComponent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.messenger.videoplayer.OpenYoutubeAction
import javax.inject.Inject

/** Shows the data-usage notice where the session asks for it, then opens the video and closes. */
class YoutubePlayerOpenerActivity : BaseActivity() {

    interface YoutubePlayerOpenerActivityComponent : Injector<YoutubePlayerOpenerActivity>

    /** The app graph's getter for this screen's component. */
    interface YoutubePlayerOpenerActivityComponentProvider {
        fun getVideoPlayerContentOpenerActivityComponent(
            appActivityModule: AppActivityModule
        ): YoutubePlayerOpenerActivityComponent
    }

    @Inject
    lateinit var openYoutubeAction: OpenYoutubeAction

    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<YoutubePlayerOpenerActivity> =
        (appInjectionComponent as YoutubePlayerOpenerActivityComponentProvider)
            .getVideoPlayerContentOpenerActivityComponent(AppActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            openYoutubeAction(intent.getStringExtra(EXTRA_VIDEO_ID).orEmpty()) { finish() }
        }
    }

    companion object {
        private const val EXTRA_VIDEO_ID = "video_id"

        fun getLaunchIntent(context: Context, videoId: String): Intent =
            Intent(context, YoutubePlayerOpenerActivity::class.java).putExtra(EXTRA_VIDEO_ID, videoId)
    }
}
