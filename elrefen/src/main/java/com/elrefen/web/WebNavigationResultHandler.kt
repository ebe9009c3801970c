/*
 * Starts activities for a result and sends each result back to the callback registered under the
 * same request code index, as a pair of result code and intent.
 */
package com.elrefen.web

import android.content.Intent
import com.elrefen.commons.ActivityStarter

class WebNavigationResultHandler(
    private val activityStarter: ActivityStarter
) {
    private val callbackHandler = CallbackHandler<Int, Pair<Int, Intent?>>()

    fun startActivityForResult(intent: Intent, requestCode: RequestCode, callback: (Pair<Int, Intent?>) -> Unit) {
        // Registers the callback before the activity starts, so it is stored before any result for
        // this index comes back.
        callbackHandler.register(requestCode.index, callback)
        activityStarter.startActivityForResult(intent, requestCode.index)
    }

    fun onResult(requestCode: Int, resultCode: Int, resultIntent: Intent?): Boolean {
        return callbackHandler.onResult(requestCode, Pair(resultCode, resultIntent))
    }
}
