package com.elrefen.core.adapter.callinterceptor

import com.elrefen.callinterceptor.adapter.IsLoggedIn
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount

/** Tells the call interceptor whether an account is signed in. */
class IsLoggedInAdapter(private val hasLoggedAccount: HasLoggedAccount) : IsLoggedIn {
    override fun invoke(): Boolean = hasLoggedAccount.get()
}

/** Binds what the call interceptor asks of the app. */
open class CallInterceptorCoreModule {
    open fun provideIsLoggedInAdapter(adapter: IsLoggedInAdapter): IsLoggedIn = adapter
}
