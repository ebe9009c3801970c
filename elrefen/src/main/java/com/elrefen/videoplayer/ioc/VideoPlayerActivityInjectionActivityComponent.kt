package com.elrefen.videoplayer.ioc

import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.videoplayer.ui.VideoPlayerActivity

/** What the app's graph offers the video player screen. */
interface VideoPlayerActivityInjectionActivityComponent {
    fun getVideoPlayerActivityInjectionComponent(activityModule: ActivityModule): Injector<VideoPlayerActivity>
}
