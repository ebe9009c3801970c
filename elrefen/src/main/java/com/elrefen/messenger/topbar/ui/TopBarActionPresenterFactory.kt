/*
 * Builds a presenter for one top bar action. Each presenter gets the same four collaborators this
 * factory holds: the profile state changes, the inbox unseen count, the click handler and the dark
 * mode check.
 */
package com.elrefen.messenger.topbar.ui

import com.elrefen.commons.util.IsDarkModeEnabled
import com.elrefen.inbox.feed.domain.InboxUnseenCount
import com.elrefen.messenger.settings.usecase.GetProfileToTopStateChanges
import com.elrefen.messenger.topbar.domain.HandleTopBarActionClick
import com.elrefen.ui.common.component.topbar.TopNavBarAction

/** One presenter for each top bar button, over the profile's and the inbox's states the bar shares. */
class TopBarActionPresenterFactory(
    private val getProfileToTopStateChanges: GetProfileToTopStateChanges,
    private val inboxUnseenCount: InboxUnseenCount,
    private val handleTopBarActionClick: HandleTopBarActionClick,
    private val isDarkModeEnabled: IsDarkModeEnabled
) {
    /**
     * Every call builds a new presenter without caching, so two calls for the same action give two
     * separate presenters; the default tint colour is passed through unchanged.
     */
    fun get(action: TopNavBarAction, defaultTintColor: Int) = TopBarActionPresenter(
        action, getProfileToTopStateChanges, inboxUnseenCount, handleTopBarActionClick, isDarkModeEnabled, defaultTintColor
    )
}
