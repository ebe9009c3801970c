package com.elrefen.web

import android.view.View
import com.annimon.stream.Optional

/** The web view of a web screen, as the web logic and the bridge use it. */
interface WebBrowser {
    /** Where snack bars of the page show, when the screen has such a place. */
    val snackBarHolder: Optional<View>

    fun evaluateJavascriptExpression(expression: String)

    fun setPageLoadAsComplete()

    fun getCurrentUrl(): String?

    fun loadUrl(url: String)

    fun canGoBack(): Boolean

    fun goBack()

    fun clearHistory()

    /** Closes the screen's window (its web screen). */
    fun closeWindow()

    /** Opens a link elsewhere: a new window, a top section or the external browser, as [transition] says. */
    fun openWindow(transition: WebNavigationTransition, window: WebTransitionConfiguration)
}
