package com.elrefen.inappmessages

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrefen.inappmessages.domain.model.IntentAction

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
