/*
 * Opens the support conversation screen for deep links whose whole path matches a pattern from
 * string resources, but only when IsLivePersonEnabled allows it and only for authenticated users.
 */
package com.elrefen.messenger.deeplinking.ui.ioc

import android.content.Context
import android.net.Uri

import com.elrefen.core.util.ResourceProvider
import com.elrefen.liveperson.LivePerson
import com.elrefen.liveperson.domain.IsLivePersonEnabled
import com.elrefen.messenger.conversations.liveperson.ui.action.LivePersonActivityIntentBuilder
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler

import telefonica.de.blau.R

class SupportConversationDeepLinkHandler(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val isLivePersonEnabled: IsLivePersonEnabled,
    private val livePerson: LivePerson
) : DeepLinkHandler {
    /**
     * The pattern is read and compiled on every call, and matches() needs the entire path to
     * match, not just part of it.
     */
    override fun interceptsPath(path: String) =
        resourceProvider.getString(R.string.deep_linking_support_conversation_path).toPattern().matcher(path).matches()

    override fun execute(uri: Uri) {
        // When this is disabled the link is consumed silently: nothing is initialised and no
        // screen opens.
        if (isLivePersonEnabled()) {
            livePerson.init()
            context.startActivity(LivePersonActivityIntentBuilder(context).build())
        }
    }

    override fun authenticationRequirement() = DeepLinkAuthenticationRequirement.AUTHENTICATED
}
