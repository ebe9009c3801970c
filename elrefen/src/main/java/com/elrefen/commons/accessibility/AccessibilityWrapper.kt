/*
 * Wraps the system AccessibilityManager to report whether accessibility is on and to post spoken
 * announcements.
 */
package com.elrefen.commons.accessibility

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

class AccessibilityWrapper(context: Context) {
    private val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    fun sendAccessibilityAnnouncement(announcement: String) {
        // API 30 and later use the constructor, because obtain() is deprecated there. Older
        // versions keep the pooled obtain().
        val event =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) AccessibilityEvent() else AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        event.text.add(announcement)

        // AccessibilityManager throws IllegalStateException when accessibility is off, so check
        // isAccessibilityEnabled first.
        accessibilityManager.sendAccessibilityEvent(event)
    }

    fun isAccessibilityEnabled(): Boolean = accessibilityManager.isEnabled
}
