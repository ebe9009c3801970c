/*
 * Puts every activity into secure-screen mode through a shared SecureScreenDelegate when it
 * resumes and calls the delegate's onPause when it pauses. Activities implementing
 * SecureScreenExemptActivity are skipped in both places.
 */
package com.elrefen.messenger.core.lifecycle.callbacks

import OKL.SecureScreenExemptActivity
import android.app.Activity
import com.elrefen.commons.lifecycle.SimplifiedActivityLifecycleCallback
import com.elrefen.securesession.ui.view.SecureScreenDelegate

class SecureScreenActivityLifecycleCallback(private val secureScreenDelegate: SecureScreenDelegate) :
    SimplifiedActivityLifecycleCallback {

    override fun onActivityResumed(activity: Activity) {
        if (activity !is SecureScreenExemptActivity) {
            secureScreenDelegate.onResumeInSecureMode(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Mirrors the resume check, so onPause is called only for activities that went through
        // onResumeInSecureMode.
        if (activity !is SecureScreenExemptActivity) {
            secureScreenDelegate.onPause()
        }
    }
}
