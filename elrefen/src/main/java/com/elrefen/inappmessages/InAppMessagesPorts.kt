package com.elrefen.inappmessages

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrefen.inappmessages.domain.model.IntentAction
import com.elrefen.inappmessages.push.PushInAppMessage
import com.elrefen.inappmessages.push.PushInAppTrackingData

// What the in-app messages take from the app (its adapters are in messenger/inappmessages).

/** Opens an app link, or the page in the web view when no screen of the app takes it. */
fun interface ProcessDeepLinkWithFallbackOnWebView {
    operator fun invoke(uri: Uri)
}

/** The intent of the screen a message opened from a push lands on when it closes. */
fun interface BuildLandingScreenIntent {
    operator fun invoke(context: Context): Intent
}

/** The intent of the screen an intent action opens. */
fun interface GetIntentForAction {
    operator fun invoke(action: IntentAction): Intent
}

/** Whether the app is on screen. */
fun interface InForeground {
    operator fun invoke(): Boolean
}

/** Hands a push in-app message to the app's notifications: shown, or (silent) only recorded. */
fun interface ProcessNotification {
    operator fun invoke(message: PushInAppMessage, shouldShowNotification: Boolean)
}

/** Records that the user opened a push in-app message. */
fun interface TrackPushInAppMessageOpened {
    operator fun invoke(trackingData: PushInAppTrackingData)
}
