/*
 * Joins two listener contracts in one injectable object: it receives each authenticated API call,
 * with its operation name and restriction flag, and each activity creation callback.
 */
package com.elrefen.core.background

import android.app.Activity
import android.os.Bundle

import com.elrefen.apiclient.core.AuthenticatedCallsListener
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.lifecycle.SimplifiedActivityLifecycleCallback
import javax.inject.Inject

class BackgroundApiCallsDetector @Inject constructor(
    private val jobDispatcher: JobDispatcher
) : AuthenticatedCallsListener,
    SimplifiedActivityLifecycleCallback {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onAuthenticatedApiCallInvoked(ignoreRestrictions: Boolean, operationName: String) {
    }
}
