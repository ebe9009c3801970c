package com.elrefen.messenger.deeplinking.ui.action

import android.app.Activity
import com.elrefen.web.action.UrlNavigator

/** Opens a link the app has no screen for in the app's web view (or where the web settings send it). */
open class OpenAsWebViewActionCommand(private val activity: Activity, private val urlNavigator: UrlNavigator) {
    open operator fun invoke(
        url: String,
        needsAuthentication: Boolean,
        requestCode: Int?,
        disableEntryAnimation: Boolean,
        isAlternativeNavigation: Boolean
    ) {
        urlNavigator.builder(url)
            .needsAuthentication(needsAuthentication)
            .isAlternativeNavigation(isAlternativeNavigation)
            .apply {
                requestCode?.let { withActivityRequestCode(it) }
                if (disableEntryAnimation) disableEntryAnimation()
            }
            .navigate(activity)
    }
}
