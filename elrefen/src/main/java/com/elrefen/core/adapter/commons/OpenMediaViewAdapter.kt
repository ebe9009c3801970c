package com.elrefen.core.adapter.commons

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.elrefen.inbox.adapter.OpenMediaView
import com.elrefen.messenger.albums.ui.PhotoViewActivity
import com.elrefen.videoplayer.StartVideoPlayerActionCommand

/** Opens a photo full screen, or plays a video in the app's player (in a task of its own, as the app opens it). */
class OpenMediaViewAdapter(private val context: Context) : OpenMediaView {
    override fun navigateToPhotoView(context: Context, url: String) = context.startActivity(PhotoViewActivity.getIntent(context, url))

    override fun navigateToVideoView(url: String) = StartVideoPlayerActionCommand(object : ContextWrapper(context) {
        override fun startActivity(intent: Intent) = super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }).invoke(url, 0L)
}
