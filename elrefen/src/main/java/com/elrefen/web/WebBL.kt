package com.elrefen.web

import com.elrefen.ui.common.component.topbar.BackgroundColor
import com.elrefen.ui.common.component.topbar.ColorVariant
import com.elrefen.ui.common.component.topbar.TopNavBarAction
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The state of a web screen (its loading status, its toolbar as the page sets it, and what the back
 * and close actions do) that the screen renders.
 */
open class WebBL {
    private val states = BehaviorSubject.createDefault(WebState())

    private val state: WebState
        get() = states.value ?: WebState()

    open fun webStates(): Observable<WebState> = states

    /**
     * The page's toolbar: a null leaves that part as it is; [resetToDefaultState] first drops what
     * the page set before.
     */
    open fun updateToolbarFromBridge(
        backgroundColor: BackgroundColor? = null,
        showBackButton: Boolean? = null,
        showReloadButton: Boolean? = null,
        title: String? = null,
        expandedTitle: String? = null,
        leftActions: List<TopNavBarAction>? = null,
        rightActions: List<TopNavBarAction>? = null,
        resetToDefaultState: Boolean? = null,
        colorVariant: ColorVariant? = null,
    ) {
        val current = if (resetToDefaultState == true) ToolbarState() else state.toolbarState
        states.onNext(
            state.copy(
                toolbarState = current.copy(
                    colorOverride = backgroundColor ?: current.colorOverride,
                    showBackButtonOverride = showBackButton ?: current.showBackButtonOverride,
                    showReloadButtonOverride = showReloadButton ?: current.showReloadButtonOverride,
                    bridgeTitleOverride = title ?: current.bridgeTitleOverride,
                    bridgeExpandedTitleOverride = expandedTitle ?: current.bridgeExpandedTitleOverride,
                    leftActions = leftActions ?: current.leftActions,
                    rightActions = rightActions ?: current.rightActions,
                    colorVariant = colorVariant ?: current.colorVariant,
                )
            )
        )
    }

    /** What back and close do from now on; a null leaves that action as it is. */
    open fun updateActionsBehaviorFromBridge(navBack: ActionBehaviour?, webviewClose: ActionBehaviour?) {
        val current = state.actionsBehaviorState
        states.onNext(
            state.copy(
                actionsBehaviorState = current.copy(
                    back = navBack ?: current.back,
                    close = webviewClose ?: current.close,
                )
            )
        )
    }
}
