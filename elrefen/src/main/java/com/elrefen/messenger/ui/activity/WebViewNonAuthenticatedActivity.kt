package com.elrefen.messenger.ui.activity

/**
 * A web page that needs no signed-in account (legal links): a logout or a removed account leaves
 * it open.
 */
class WebViewNonAuthenticatedActivity : WebViewActivity() {
    override fun onShouldCloseAndReturnToMain() = Unit

    override fun onAccountRemoved() = Unit
}
