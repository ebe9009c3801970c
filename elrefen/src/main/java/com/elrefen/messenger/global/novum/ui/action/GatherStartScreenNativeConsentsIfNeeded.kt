package com.elrefen.messenger.global.novum.ui.action

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.elrefen.appconsents.AppConsentsManager
import kotlinx.coroutines.launch

open class GatherStartScreenNativeConsentsIfNeeded(
    private val activity: AppCompatActivity,
    private val consentsManager: AppConsentsManager
) {
    /** Keeps gathering native consents for as long as the consents manager still asks for them */
    open operator fun invoke() {
        // Bound to the activity's lifecycle scope, so the loop stops once the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            while (consentsManager.shouldAskForConsents()) {
                consentsManager.gatherConsents(activity)
            }
        }
    }
}
