/*
 * Reacts only to activity resumes, and only when ActivitiesTrackingConfig.isEnabled() returns
 * true.
 */
package com.elrefen.messenger.core.lifecycle.callbacks

import android.app.Activity
import com.elrefen.commons.lifecycle.SimplifiedActivityLifecycleCallback
import com.elrefen.messenger.config.ActivitiesTrackingConfig

class ResumedActivitiesTrackerForTestingLifecycleCallback : SimplifiedActivityLifecycleCallback {
    override fun onActivityResumed(activity: Activity) {
        if (ActivitiesTrackingConfig.isEnabled()) {
        }
    }
}
