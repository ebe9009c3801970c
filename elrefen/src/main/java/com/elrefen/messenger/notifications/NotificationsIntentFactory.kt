/*
 * Builds the intent a notification opens. A usable URL goes to DeepLinkingActivity; anything else
 * goes to MainActivity.
 */
package com.elrefen.messenger.notifications

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.messenger.util.StringUtils

class NotificationsIntentFactory {
    fun getDeepLinkIntent(context: Context, url: String): Intent = DeepLinkingActivity.getIntent(context, Uri.parse(url))

    /**
     * A null URL, or one that StringUtils rejects, falls back to MainActivity.
     */
    fun getIntent(context: Context, url: String?): Intent = if (url != null && StringUtils.isStringNotNullNotEmptyAndNotEqualToNullString(url)) {
        getDeepLinkIntent(context, url)
    } else {
        // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and drops the activities
        // above it, rather than stacking a new instance.
        Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
