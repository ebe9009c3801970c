/*
 * Opens the support conversation screen only when LivePerson is enabled, initialising LivePerson
 * first; otherwise execute does nothing.
 */
package com.elrefen.messenger.support.chat.ui.actioncommand

import android.content.Context

import com.elrefen.liveperson.LivePerson
import com.elrefen.liveperson.domain.IsLivePersonEnabled
import com.elrefen.messenger.conversations.liveperson.ui.action.LivePersonActivityIntentBuilder
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity

open class OpenSupportConversationActionCommand(
    private val context: Context,
    private val isLivePersonEnabled: IsLivePersonEnabled,
    private val livePerson: LivePerson
) {

    open fun execute(sourceFeature: LivePersonActivity.SourceFeature? = null) {
        if (isLivePersonEnabled()) {
            // Initialisation comes before the activity starts. The intent is built from the stored
            // context and the optional source feature, which defaults to null.
            livePerson.init()

            context.startActivity(
                LivePersonActivityIntentBuilder(
                    context,
                    sourceFeature
                ).build()
            )
        }
    }
}
