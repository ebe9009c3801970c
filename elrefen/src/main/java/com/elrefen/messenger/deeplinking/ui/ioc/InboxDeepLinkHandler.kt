/*
 * Opens the inbox for links that match the inbox path pattern, but only while the inbox feature
 * reports itself enabled.
 */
package com.elrefen.messenger.deeplinking.ui.ioc

import android.net.Uri

import com.elrefen.core.util.ResourceProvider
import com.elrefen.inbox.feed.domain.IsInboxEnabled
import com.elrefen.inbox.feed.domain.OpenInbox
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler

import telefonica.de.blau.R

internal class InboxDeepLinkHandler(
    private val resourceProvider: ResourceProvider,
    private val openInbox: OpenInbox,
    private val isInboxEnabled: IsInboxEnabled
) : DeepLinkHandler {

    /**
     * The regex is checked first, so isInboxEnabled runs only for matching paths. While the
     * feature is disabled, even a matching path is not intercepted.
     */
    override fun interceptsPath(path: String) =
        resourceProvider.getString(R.string.deep_linking_inbox_path).toRegex().matches(path) &&
            isInboxEnabled()

    override fun execute(uri: Uri) {
        openInbox()
    }

    override fun authenticationRequirement() =
        DeepLinkAuthenticationRequirement.AUTHENTICATED
}
