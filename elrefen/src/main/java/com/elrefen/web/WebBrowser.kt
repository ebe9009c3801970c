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
}
