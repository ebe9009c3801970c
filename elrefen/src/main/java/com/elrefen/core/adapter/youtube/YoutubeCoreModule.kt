package com.elrefen.core.adapter.youtube

import com.elrefen.youtubeplayer.navigation.GetYoutubePlayerIntent

/** Binds the YouTube feature's intent builder to the app's opener screen. */
class YoutubeCoreModule {
    fun providesGetYoutubePlayerIntent(adapter: GetYoutubePlayerIntentAdapter): GetYoutubePlayerIntent = adapter
}
