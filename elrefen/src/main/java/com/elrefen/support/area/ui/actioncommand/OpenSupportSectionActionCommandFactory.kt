package com.elrefen.support.area.ui.actioncommand

import android.content.Context
import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import com.elrefen.support.adapter.ProcessDeepLink
import com.elrefen.support.area.ui.viewmodels.SupportTopicViewModel

/** Builds what a tap on a support topic or link does: its subtopics list, or its link. */
open class OpenSupportSectionActionCommandFactory(
    private val context: Context,
    private val processDeepLink: ProcessDeepLink
) {
    open fun createForSupportTopic(supportTopic: SupportTopicViewModel): ActionCommand =
        if (supportTopic.subtopics.isNotEmpty()) OpenListOfSubtopicsActionCommand(context, supportTopic)
        else createForDeepLink(supportTopic.url.orEmpty())

    open fun createForDeepLink(url: String): ActionCommand = OpenSupportUrl(url, processDeepLink)
}
