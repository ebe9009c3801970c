package com.elrefen.core.adapter.appupdate

import com.elrefen.appupdate.adapter.HasLoggedAccount
import com.elrefen.core.adapter.HasLoggedAccountAdapter

/** Binds what the app update asks of the app. */
open class AppUpdateCoreModule {
    open fun provideHasLoggedAccount(adapter: HasLoggedAccountAdapter): HasLoggedAccount = adapter
}
