/*
 * Clears embedded WebView state: web storage, the WebView folder under the app data directory, and
 * cookies saved by the cookie processor. It logs once afterwards.
 */
package com.elrefen.web.usecase

import android.content.Context
import android.webkit.WebStorage
import com.elrefen.commons.log.Logger
import com.elrefen.web.CookieProcessor
import java.io.File

class ResetWebNavigationState(
    private val cookieProcessor: CookieProcessor,
    private val context: Context
) {

    fun execute() {
        // Remove information from the files stored by the embedded WebView
        WebStorage.getInstance().deleteAllData()
        // The folder is deleted only if it exists, including everything inside it.
        File(context.applicationInfo.dataDir + "/app_webview/").takeIf { it.exists() }
            ?.deleteRecursively()
        cookieProcessor.removeSavedCookies()
        Logger.i(TAG, "ALL webview data REMOVED (STORAGE, SERVICE WORKER, COOKIES)")
    }

    companion object {
        private const val TAG = "ResetWebNavigationState"
    }
}
