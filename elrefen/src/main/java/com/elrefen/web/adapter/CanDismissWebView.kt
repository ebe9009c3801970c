package com.elrefen.web.adapter

/** Whether the page's screen is one that the page may close (a web view screen, not a tab). */
fun interface CanDismissWebView {
    operator fun invoke(): Boolean
}
