/*
 * Builds a fresh Markwon for notification text on each call with the notification setup of
 * CustomMarkwonPlugin, so links and lists are not rendered and single-asterisk emphasis is bold.
 */
package com.elrefen.ui.utils.markdown.markwon

import android.content.Context
import com.elrefen.core.util.ResourceProvider
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon

class MarkwonForNotificationsProvider(
    private val resourceProvider: ResourceProvider
) {
    fun get(context: Context): Markwon {
        return Markwon.builder(context)
            .usePlugin(CustomMarkwonPlugin.createForNotifications(resourceProvider))
            .usePlugin(object : AbstractMarkwonPlugin() {
            })
            .build()
    }
}
