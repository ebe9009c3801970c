package com.elrefen.core.adapter.callinterceptor

import android.net.Uri
import com.elrefen.callinterceptor.adapter.IsLoggedIn
import com.elrefen.callinterceptor.adapter.ProcessCallInterceptorSupportOptionLink
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount

/** Tells the call interceptor whether an account is signed in. */
class IsLoggedInAdapter(private val hasLoggedAccount: HasLoggedAccount) : IsLoggedIn {
    override fun invoke(): Boolean = hasLoggedAccount.get()
}

/** A support option's link opens as the app opens its links: one of its deep links, else its web view. */
class ProcessCallInterceptorSupportOptionLinkAdapter(
    private val processDeepLinkWithWebViewFallback: ProcessDeepLinkWithWebViewFallback
) : ProcessCallInterceptorSupportOptionLink {
    override fun invoke(url: String) {
        processDeepLinkWithWebViewFallback(Uri.parse(url))
    }
}

/** Binds what the call interceptor asks of the app. */
open class CallInterceptorCoreModule {
    open fun provideIsLoggedInAdapter(adapter: IsLoggedInAdapter): IsLoggedIn = adapter

    open fun provideProcessCallInterceptorSupportOptionLinkAdapter(
        adapter: ProcessCallInterceptorSupportOptionLinkAdapter
    ): ProcessCallInterceptorSupportOptionLink = adapter
}
