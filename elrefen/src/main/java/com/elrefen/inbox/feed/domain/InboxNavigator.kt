/*
 * Routes inbox actions to screens: media by MIME type, links to a URL handler, and the comms
 * setting by its id.
 */
package com.elrefen.inbox.feed.domain

import android.content.Context

import com.elrefen.commons.exhaustive
import com.elrefen.commons.log.Logger
import com.elrefen.inbox.adapter.NavigateToSettingById
import com.elrefen.inbox.adapter.NavigateToUrl
import com.elrefen.inbox.adapter.OpenMediaView
import com.elrefen.inbox.adapter.SettingIds

open class InboxNavigator(
    private val context: Context,
    private val openMediaView: OpenMediaView,
    private val navigateToUrlAdapter: NavigateToUrl,
    private val navigateToSettingById: NavigateToSettingById,
    private val settingIds: SettingIds,
) {

    open fun navigateToMediaView(mediaUrl: String, mimeType: String) {
        // Example: "video/mp4" opens the video view and "image/png" the photo view; anything else
        // only logs a warning.
        when (MimeType.fromString(mimeType)) {
            MimeType.VIDEO -> openMediaView.navigateToVideoView(mediaUrl)
            MimeType.IMAGE -> openMediaView.navigateToPhotoView(context, mediaUrl)
            MimeType.NOT_SUPPORTED -> Logger.w(TAG, "Not supported mimeType: $mimeType")
        }.exhaustive
    }

    open fun navigateToUrl(link: String) {
        navigateToUrlAdapter(link)
    }

    open fun navigateToCommsSetting() {
        // The target id is taken from settingIds.comms.
        navigateToSettingById(settingIds.comms)
    }

    companion object {

        private const val TAG = "InboxNavigator"
    }
}
