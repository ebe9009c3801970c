package com.elrefen.youtubeplayer.navigation

import android.content.Context

/** Opens a YouTube video by its id. */
class YoutubeVideoNavigation(
    private val context: Context,
    private val getYoutubePlayerIntent: GetYoutubePlayerIntent
) {
    fun open(videoId: String) {
        context.startActivity(getYoutubePlayerIntent(videoId))
    }
}
