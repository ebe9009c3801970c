/*
 * Builds the subtopics screen intent for the topic given at construction and starts it from the
 * stored context when the action command runs.
 */
package com.elrefen.support.area.ui.actioncommand

import android.content.Context

import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import com.elrefen.support.area.ui.view.SupportSubtopicsActivity
import com.elrefen.support.area.ui.viewmodels.SupportTopicViewModel

class OpenListOfSubtopicsActionCommand(
    private val context: Context,
    private val supportTopic: SupportTopicViewModel
) : ActionCommand {

    override fun execute() {

        val intent =
            SupportSubtopicsActivity.getIntent(context, supportTopic)

        context.startActivity(intent)
    }
}
