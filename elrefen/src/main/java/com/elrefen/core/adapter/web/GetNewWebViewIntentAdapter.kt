/*
 * Builds the Intent that opens a web view screen. It picks the activity class from the
 * authentication and navigation flags, then attaches the UI configuration as an extra, stamped
 * with a newly generated top bar observer id.
 */
package com.elrefen.core.adapter.web

import android.content.Context
import android.content.Intent
import com.elrefen.messenger.topbar.domain.TopBarActionClickedObserverIdGenerator
import com.elrefen.messenger.ui.activity.AlternativeWebViewActivity
import com.elrefen.messenger.ui.activity.WebViewActivity
import com.elrefen.messenger.ui.activity.WebViewNonAuthenticatedActivity
import com.elrefen.web.adapter.GetNewWebViewIntent
import com.elrefen.web.ui.WebUIConfiguration

class GetNewWebViewIntentAdapter(
    private val context: Context,
    private val topBarActionClickedObserverIdGenerator: TopBarActionClickedObserverIdGenerator
) : GetNewWebViewIntent {
    override fun invoke(
        needsAuthentication: Boolean,
        isAlternativeNavigation: Boolean,
        webUIConfiguration: WebUIConfiguration
    ): Intent {
        // The authentication flag is checked first, so (false, true) still opens
        // WebViewNonAuthenticatedActivity. With authentication required, (true, true) gives
        // AlternativeWebViewActivity and (true, false) gives WebViewActivity.
        val activityClazz = when {
            !needsAuthentication -> WebViewNonAuthenticatedActivity::class.java
            isAlternativeNavigation -> AlternativeWebViewActivity::class.java
            else -> WebViewActivity::class.java
        }

        return Intent(context, activityClazz).apply {
            putExtra(
                "extra_ui_configuration",
                webUIConfiguration.copy(
                    actionClickedObserverId = topBarActionClickedObserverIdGenerator.getNewObserverId()
                )
            )
        }
    }
}
