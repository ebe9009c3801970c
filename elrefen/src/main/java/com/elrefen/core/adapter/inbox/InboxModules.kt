/*
 * Two open modules expose the inbox adapters under the inbox's own interfaces, each method
 * returning the adapter it receives, so what the inbox gets depends only on how that adapter is
 * built. A subclass can override any method to bind another implementation.
 */
package com.elrefen.core.adapter.inbox

import com.elrefen.core.adapter.commons.OpenMediaViewAdapter
import com.elrefen.inbox.adapter.CancelNotification
import com.elrefen.inbox.adapter.HasLoggedAccount
import com.elrefen.inbox.adapter.InForeground
import com.elrefen.inbox.adapter.NavigateToSettingById
import com.elrefen.inbox.adapter.NavigateToUrl
import com.elrefen.inbox.adapter.OpenMediaView
import com.elrefen.inbox.adapter.SettingIds
import com.elrefen.inbox.adapter.WhiteNavBarsEnabled

/** Binds what the inbox asks of the app's core. */
open class InboxCoreModule {
    open fun provideHasLoggedAccount(adapter: HasLoggedAccountAdapter): HasLoggedAccount = adapter

    open fun providesInForeground(adapter: InForegroundAdapter): InForeground = adapter

    open fun providesWhiteNavBarsEnabled(adapter: WhiteNavBarsEnabledAdapter): WhiteNavBarsEnabled = adapter

    open fun providesCancelNotification(adapter: CancelNotificationAdapter): CancelNotification = adapter
}

/** Binds how the inbox's links and media open. */
open class InboxAppModule {
    open fun provideOpenUrl(adapter: NavigateToUrlAdapter): NavigateToUrl = adapter

    open fun providesNavigateToSettingById(adapter: NavigateToSettingByIdAdapter): NavigateToSettingById = adapter

    open fun provideOpenPhotoView(adapter: OpenMediaViewAdapter): OpenMediaView = adapter

    /**
     * SettingIdsAdapter reads the communications key once, when it is built, and then returns that
     * value on every read.
     */
    open fun providesSettingIds(adapter: SettingIdsAdapter): SettingIds = adapter
}
