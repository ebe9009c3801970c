/*
 * Routes in-app message deep links: the validator decides which paths this handler takes, links
 * need an authenticated session, and the last path segment becomes the message id. The isPushInApp
 * flag picks a push id opened over the landing screen or a network id; the navigator is resolved
 * only when a link runs.
 */
package com.elrefen.inappmessages.deeplinking

import android.net.Uri
import com.elrefen.inappmessages.Navigator
import com.elrefen.inappmessages.domain.InAppMessagesUrlValidator
import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import dagger.Lazy

class InAppMessagesDeepLinkHandler(
    private val messageIdFactory: InAppMessageIdFactory,
    private val navigator: Lazy<Navigator>,
    private val urlValidator: InAppMessagesUrlValidator
) : DeepLinkHandler {

    override fun authenticationRequirement(): DeepLinkAuthenticationRequirement =
        DeepLinkAuthenticationRequirement.AUTHENTICATED

    override fun interceptsPath(path: String): Boolean = urlValidator.isValidPath(path)

    override fun execute(uri: Uri) {
        // A URI with no path segments gives null here, so nothing opens.
        uri.lastPathSegment?.let { messageId ->
            if (uri.getQueryParameter("isPushInApp") == "true") {
                navigator.get().openMessageOverLandingScreen(messageIdFactory.push(messageId), true)
            } else {
                navigator.get()
                    .openMessage(messageIdFactory.network(messageId), true)
            }
        }
    }
}
