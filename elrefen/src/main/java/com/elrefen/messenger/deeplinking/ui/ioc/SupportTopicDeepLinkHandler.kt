/*
 * Turns a support-topic deep link into a call to OpenSupportTopicActionCommand. interceptsPath
 * checks the path against a pattern from resources; execute then takes the topic id from the last
 * path segment and three optional query parameters, whose names also come from string resources.
 */
package com.elrefen.messenger.deeplinking.ui.ioc

import android.net.Uri

import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.support.area.ui.actioncommand.OpenSupportTopicActionCommand

import telefonica.de.blau.R

class SupportTopicDeepLinkHandler(
    private val openSupportTopicActionCommand: OpenSupportTopicActionCommand,
    private val resourceProvider: ResourceProvider
) : DeepLinkHandler {
    override fun interceptsPath(path: String) =
        path?.let {
            // matches() needs a full match of the path against the compiled resource pattern.
            resourceProvider.getString(R.string.deep_linking_support_topic_path).toPattern().matcher(it).matches()
        } ?: false

    override fun execute(uri: Uri) {
        val topicId = uri.lastPathSegment ?: ""
        // ootsNumber, faqUrl and title are each null when their parameter is missing from the URI,
        // and they are passed on as they are.
        val ootsNumber = uri.getQueryParameter(
            resourceProvider.getString(R.string.deep_linking_support_topic_oots_param)
        )

        val faqUrl = uri.getQueryParameter(
            resourceProvider.getString(R.string.deep_linking_support_topic_faq_param)
        )

        val title = uri.getQueryParameter(
            resourceProvider.getString(R.string.deep_linking_support_topic_title_param)
        )

        openSupportTopicActionCommand.invoke(
            topicId,
            ootsNumber,
            faqUrl,
            title
        )
    }

    override fun authenticationRequirement() = DeepLinkAuthenticationRequirement.AUTHENTICATED
}
