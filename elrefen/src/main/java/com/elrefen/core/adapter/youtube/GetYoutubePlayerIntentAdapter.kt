/*
 * Builds the launch intent for the messenger's video player activity, which fulfils the
 * video-player navigation contract for a given video id.
 */
package com.elrefen.core.adapter.youtube

import android.content.Context
import android.content.Intent

import com.elrefen.messenger.videoplayer.ui.YoutubePlayerOpenerActivity
import com.elrefen.youtubeplayer.navigation.GetYoutubePlayerIntent
import javax.inject.Inject

class GetYoutubePlayerIntentAdapter @Inject constructor(
    private val context: Context
) : GetYoutubePlayerIntent {
    override fun invoke(videoId: String): Intent =
        YoutubePlayerOpenerActivity.getLaunchIntent(context, videoId)
}
