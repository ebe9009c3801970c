/*
 * Starts consent gathering for an activity. Invoking it launches gatherConsents in the activity's
 * lifecycleScope, so the suspend call is cancelled if the activity is destroyed.
 */
package com.elrefen.appconsents.action

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.elrefen.appconsents.AppConsentsManager
import kotlinx.coroutines.launch

class OpenAppConsents(
    private val activity: AppCompatActivity,
    private val consentsManager: AppConsentsManager,
) {

    operator fun invoke() {
        activity.lifecycleScope.launch {
            consentsManager.gatherConsents(activity)
        }
    }
}
