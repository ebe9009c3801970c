/*
 * Builds action commands that open a URL: build wraps this factory, the URL, DEFAULT_FLAGS and the
 * completion callback into an OpenExploreUrlAction, and the callback defaults to a no-op.
 */
package com.elrefen.explore.content.usecase.action

import com.elrefen.explore.content.repository.CardData
import com.elrefen.explore.content.usecase.OpenUrl
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

open class OpenExploreUrlActionFactory(
    val openUrl: OpenUrl
) {
    open fun build(
        url: String,
        card: CardData? = null,
        onActionCompleted: () -> Unit=
            fun() {}
    ): ActionCommand {
        return OpenExploreUrlAction(
            this,
            url,
            DEFAULT_FLAGS,
            onActionCompleted
        )
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
