package com.elrefen.messenger.global.novum.usecase

import android.content.Context
import android.content.Intent
import com.elrefen.messenger.global.novum.ui.view.LoginLoaderActivity

/**
 * The login page's redirect came back to the app (from the browser): the loader screen takes the
 * result and completes the login.
 */
open class OpenIdConnectFlowFinishedDeepLink(private val context: Context) {
    open fun execute(oidcResultUrl: String) {
        context.startActivity(
            Intent(context, LoginLoaderActivity::class.java)
                .putExtra(LoginLoaderActivity.EXTRA_OIDC_RESULT_URL, oidcResultUrl)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }
}
