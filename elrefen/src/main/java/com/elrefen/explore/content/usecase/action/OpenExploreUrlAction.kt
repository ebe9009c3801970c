package com.elrefen.explore.content.usecase.action

import com.elrefen.messenger.ui.component.view.actions.ActionCommand

/** Opens [url] through the factory's OpenUrl with [flags], then runs [onActionCompleted]. */
class OpenExploreUrlAction(
    private val factory: OpenExploreUrlActionFactory,
    private val url: String,
    private val flags: Int,
    private val onActionCompleted: () -> Unit
) : ActionCommand {
    override fun execute() {
        factory.openUrl(url, flags)
        onActionCompleted()
    }
}
