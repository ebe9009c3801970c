/*
 * Every time an activity reaches onActivityResumed, the injected UpdateProfileBadgeIfNeeded runs,
 * so the profile badge is rechecked on each activity resume.
 */
package com.elrefen.core.navigation.presenter.profiletotop

import android.app.Activity
import com.elrefen.commons.lifecycle.SimplifiedActivityLifecycleCallback
import com.elrefen.messenger.settings.usecase.UpdateProfileBadgeIfNeeded

class ProfileBadgeActivityLifecycleCallback(
    private val updateProfileBadgeIfNeeded: UpdateProfileBadgeIfNeeded
) : SimplifiedActivityLifecycleCallback {

    override fun onActivityResumed(activity: Activity) {
        updateProfileBadgeIfNeeded.invoke()
    }
}
