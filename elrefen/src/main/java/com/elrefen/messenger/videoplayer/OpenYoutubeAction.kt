/*
 * Starts the video player activity for a video id. When shouldShowZeroLimitsAlert returns true, it
 * first asks the user to confirm in a dialog. Confirming records that the alert was shown and then
 * opens the video. Every branch, including declining, ends by calling onFinish.
 */
package com.elrefen.messenger.videoplayer

import android.app.Activity
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerActivity
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.elrefen.youtubeplayer.domain.SetZeroLimitsAlertShown
import com.elrefen.youtubeplayer.domain.ShouldShowZeroLimitsAlert
import telefonica.de.blau.R

class OpenYoutubeAction(
  private val feedbackProvider: FeedbackProvider,
  private val shouldShowZeroLimitsAlert: ShouldShowZeroLimitsAlert,
  private val setZeroLimitsAlertShown: SetZeroLimitsAlertShown,
  private val activityContext: Activity
) {

  operator fun invoke(videoId: String, onFinish: () -> Unit = {}) {
    if (shouldShowZeroLimitsAlert()) {
      // Both the cancel button and dismissing the dialog call onFinish without opening the video,
      // so the caller learns the flow ended whatever the user picks.
      feedbackProvider.alertDialog(R.string.content_zero_limites_dialog_message)
        .setTitle(R.string.content_zero_limites_dialog_title)
        .setPositiveButton(R.string.content_zero_limites_dialog_continue_button) { _, _ ->
          setZeroLimitsAlertShown()
          openVideo(videoId)
          onFinish()
        }
        .setNegativeButton(R.string.dialog_generic_option_cancel) { _, _ -> onFinish() }
        .setOnCancelListener { onFinish() }
        .show()
    } else {
      openVideo(videoId)
      onFinish()
    }
  }

  private fun openVideo(videoId: String) {
    activityContext.startActivity(YoutubePlayerActivity.getLaunchIntent(activityContext, videoId))
  }

}
