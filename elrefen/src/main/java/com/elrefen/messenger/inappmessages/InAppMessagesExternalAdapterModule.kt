/*
 * Each provider returns an app-side object typed as the library's own interface, so the library
 * never depends on app classes. Three providers pass an injected adapter through unchanged, and
 * one wraps the app's foreground check in a lambda.
 */
package com.elrefen.messenger.inappmessages

import com.elrefen.inappmessages.BuildLandingScreenIntent
import com.elrefen.inappmessages.InForeground
import com.elrefen.inappmessages.ProcessNotification
import com.elrefen.inappmessages.TrackPushInAppMessageOpened
import com.elrefen.messenger.inappmessages.push.BuildLandingScreenIntentAdapter
import com.elrefen.messenger.inappmessages.push.ProcessNotificationAdapter
import com.elrefen.messenger.inappmessages.push.TrackPushInAppMessageOpenedAdapter

/** Binds what the in-app messages take from the app to the app's classes. */
class InAppMessagesExternalAdapterModule {
    /**
     * Both types are named InForeground, hence the full name for the app's. The lambda calls get()
     * on every use, so the library always sees the current state and not a value captured once.
     */
    fun provideInForegroundAdapter(inForeground: com.elrefen.messenger.util.InForeground): InForeground =
        InForeground { inForeground.get() }

    fun providesBuildLandingScreenIntentAdapter(adapter: BuildLandingScreenIntentAdapter): BuildLandingScreenIntent = adapter

    fun providesProcessNotificationAdapter(adapter: ProcessNotificationAdapter): ProcessNotification = adapter

    fun providesTrackPushInAppMessageOpenedAdapter(adapter: TrackPushInAppMessageOpenedAdapter): TrackPushInAppMessageOpened = adapter
}
