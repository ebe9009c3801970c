/*
 * Opens VideoPlayerActivity for a media url and a start position, which defaults to 0. Both are
 * passed as intent extras.
 */
package com.elrefen.videoplayer

import android.content.Context
import android.content.Intent
import com.elrefen.videoplayer.ui.VideoPlayerActivity

open class StartVideoPlayerActionCommand(
  private val context: Context
) {
  open operator fun invoke(url: String, position: Long = 0) {
    val intent = Intent(context, VideoPlayerActivity::class.java)
    // The activity must read these same "url" and "position" keys.
    intent.putExtra("url", url)
    intent.putExtra("position", position)
    context.startActivity(intent)
  }
}
