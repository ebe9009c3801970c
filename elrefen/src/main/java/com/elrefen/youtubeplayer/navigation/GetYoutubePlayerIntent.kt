package com.elrefen.youtubeplayer.navigation

import android.content.Intent

/** The intent that opens a YouTube video in the app. */
fun interface GetYoutubePlayerIntent {
    operator fun invoke(videoId: String): Intent
}
