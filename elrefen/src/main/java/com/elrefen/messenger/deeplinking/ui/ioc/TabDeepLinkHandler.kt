/*
 * Maps deep links onto bottom navigation tabs and opens MainActivity on the matching tab.
 * interceptsPath accepts a path that any regex from getTabDeepLinks matches in full. execute picks
 * the first tab from getNavBarSyncTabs whose deep-link regexes match the URI path, and puts that
 * tab's id and a URL from manageUriHost into the intent.
 */
package com.elrefen.messenger.deeplinking.ui.ioc

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.lordalin.platform.commons.util.UriParser
import com.elrefen.commons.log.Logger
import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs
import com.elrefen.messenger.bottomnavbar.domain.GetTabDeepLinks
import com.elrefen.messenger.bottomnavbar.domain.GetTabUrl
import com.elrefen.messenger.bottomnavbar.domain.IsWebOrWebSectionTab
import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.messenger.ui.activity.MainActivity

class TabDeepLinkHandler(
    private val context: Context,
    private val uriParser: UriParser,
    private val getTabDeepLinks: GetTabDeepLinks,
    private val getNavBarSyncTabs: GetNavBarSyncTabs,
    private val isWebOrWebSectionTab: IsWebOrWebSectionTab,
    private val getTabUrl: GetTabUrl
) : DeepLinkHandler {

    /**
     * Only web or web-section tabs resolve a URL; any other tab gives null, and manageUriHost then
     * falls back to the deep link itself.
     */
    private fun Tab.resolveTabUrl(): String? =
        if (isWebOrWebSectionTab(id)) getTabUrl(id) else null

    override fun interceptsPath(path: String) =
        getTabDeepLinks().any { datum -> path.matches(datum.regex.toRegex()) }

    /**
     * Example: a web tab with URL u and a deep link carrying a=1 give u with a=1 appended by
     * uriParser; a link with no query parameters gives u unchanged; a non-web tab always gives the
     * full deep-link string, with its parameters included.
     */
    fun manageUriHost(tab: Tab, deeplinkUri: Uri): String =
        uriParser.getQueryParams(deeplinkUri).let { requestParams ->
            if (requestParams.isEmpty()) {
                tab.resolveTabUrl() ?: deeplinkUri.toString()
            } else {
                tab.resolveTabUrl()?.let {
                    uriParser.appendQueryParams(
                        url = it,
                        queryParams = requestParams
                    )
                } ?: deeplinkUri.toString()
            }
        }.also {
            Logger.d(TAG, "The final url for the tab [tabId=${tab.id}] is [$it].")
        }

    override fun execute(uri: Uri) {
        // Tabs are checked in list order and the first match wins; a URI with a null path matches
        // no tab.
        val tab = getNavBarSyncTabs().firstOrNull {
            it.deepLinks.any { datum ->
                uri.path?.matches(datum.regex.toRegex()) ?: false
            }
        }

        if (tab != null) {
            Logger.d(TAG, "Found the tab with [tabId=${tab.id}] that handles this [uri=$uri].")
        } else {
            Logger.d(TAG, "Not found a Tab that handles this [uri=$uri].")
        }

        context.startActivity(
            Intent(context, MainActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP clears the activities above an existing MainActivity
                // and hands this intent to that instance instead of creating a new one.
                flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP)
                action = ACTION_START_TAB

                tab?.let {
                    putExtra(EXTRA_TAB_ID, it.id.value)
                    putExtra(EXTRA_TAB_URL, manageUriHost(it, uri))
                }
            }
        )
    }

    override fun authenticationRequirement(): DeepLinkAuthenticationRequirement =
        DeepLinkAuthenticationRequirement.AUTHENTICATED

    private companion object {
        const val TAG = "TabDeepLinkHandler"
        const val ACTION_START_TAB = "com.elrefen.messenger.ACTION_START_TAB"
        const val EXTRA_TAB_ID = "extra_tab_id"
        const val EXTRA_TAB_URL = "extra_tab_url"
    }
}
