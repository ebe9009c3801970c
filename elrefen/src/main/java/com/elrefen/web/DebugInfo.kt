/*
 * Snapshot of web view state: page-load URL, current URL, its cookies and back/forward history,
 * each nullable.
 */
package com.elrefen.web

import android.webkit.WebBackForwardList

data class DebugInfo(val currentFullPageLoadUrl: String?,
                     val currentBrowserUrl: String?,
                     val currentBrowserUrlCookies: String?,
                     val currentBrowserHistory: WebBackForwardList?)
