package com.elrefen.core.adapter.topaz

import com.elrefen.topaz.adapter.IsAnyUserLoggedIn

/** Binds what Topaz asks of the app. */
open class TopazCoreModule {
    open fun provideIsAnyUserLoggedIn(adapter: IsAnyUserLoggedInAdapter): IsAnyUserLoggedIn = adapter
}
