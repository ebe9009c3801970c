/*
 * Builds and launches an Intent that opens one URL, starting from the configuration passed in by
 * the creator. The with/disable/open/is/needs methods change this instance's state and return it,
 * so calls can be chained, and they must all come before navigate. navigate reads that state only
 * when it runs, and each Intent is built from the configuration and flags as they are at that
 * moment.
 */
package com.elrefen.web.action

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.elrefen.commons.log.Logger
import com.elrefen.web.WebNavigationStack
import com.elrefen.web.protocolurl.external.ExternalProtocolRouter
import com.elrefen.web.ui.WebUIConfiguration
import com.elrefen.web.usecase.OpenUrlIntentProvider

class NavigationBuilder(
    val openUrlIntentProvider: OpenUrlIntentProvider,
    val externalProtocolRouter: ExternalProtocolRouter,
    val context: Context,
    var webUIConfiguration: WebUIConfiguration
) {
    /**
     * Defaults when no setter is called: authentication is requested, alternative navigation is
     * off, and with no request code navigate uses plain startActivity.
     */
    private var needsAuthentication: Boolean = true
    private var alternativeNavigation: Boolean = false
    private var activityRequestCode: Int? = null

    /**
     * A home URL with a known external protocol uses the router's intent only if that intent is
     * non-null and shouldLaunchIntent approves it. In every other case the provider builds the
     * Intent from the current flags and configuration.
     */
    private fun buildIntent(): Intent {
        val homeUrl = webUIConfiguration.homeUrl
        if (externalProtocolRouter.isAKnownExternalProtocolUri(homeUrl)) {
            val externalProtocolUriIntent = externalProtocolRouter.getIntentForAnExternalProtocolUri(webUIConfiguration.homeUrl, context)
            if (externalProtocolUriIntent != null && externalProtocolRouter.shouldLaunchIntent(externalProtocolUriIntent)) {
                return externalProtocolUriIntent
            }
        }

        return openUrlIntentProvider.get(needsAuthentication, alternativeNavigation, webUIConfiguration)
    }

    /**
     * A saved request code selects startActivityForResult, so the result comes back to this
     * activity. A missing handler is logged instead of thrown, and the log message builds the
     * Intent a second time.
     */
    fun navigate(activity: Activity) {
        try {
            val requestCodeSaved = activityRequestCode
            if (requestCodeSaved != null) {
                activity.startActivityForResult(buildIntent(), requestCodeSaved)
            } else {
                activity.startActivity(buildIntent())
            }
        } catch (e: ActivityNotFoundException) {
            Logger.e("UrlNavigator", "No activity found to handle ${buildIntent().action}")
        }
    }

    fun withNavigationCoordinator(navigationCoordinator: WebNavigationStack): NavigationBuilder {
        // Replaces the configuration with a copy that changes only the navigation coordinator, so
        // any earlier with-calls stay in effect.
        this.webUIConfiguration = webUIConfiguration.copy(navigationCoordinator = navigationCoordinator)
        return this
    }

    fun withPropagatedNavigationBarTitle(title: String): NavigationBuilder {
        this.webUIConfiguration = webUIConfiguration.copy(propagatedNavigationBarTitle = title)
        return this
    }

    fun disableEntryAnimation(): NavigationBuilder {
        this.webUIConfiguration = webUIConfiguration.copy(disableEntryAnimation = true)
        return this
    }

    fun isAlternativeNavigation(isAlternativeNavigation: Boolean): NavigationBuilder {
        this.alternativeNavigation = isAlternativeNavigation
        return this
    }

    fun needsAuthentication(needsAuthentication: Boolean): NavigationBuilder {
        this.needsAuthentication = needsAuthentication
        return this
    }

    fun openInExternalBrowser(): NavigationBuilder {
        webUIConfiguration = webUIConfiguration.copy(openInExternalBrowser = true)
        return this
    }

    fun withActivityRequestCode(activityRequestCode: Int): NavigationBuilder {
        this.activityRequestCode = activityRequestCode
        return this
    }
}
