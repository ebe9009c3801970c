/*
 * Builds the ActivityLifecycleManager from fourteen objects that the caller supplies already
 * built, passing them on as one read-only list. Nothing is created or configured here: every
 * callback comes in as a parameter and goes straight into the list. To add or drop a callback, you
 * must change both the parameter list and the list literal.
 */
package com.elrefen.messenger.core.lifecycle

import com.elrefen.appupdate.UpdateController
import com.elrefen.core.background.BackgroundApiCallsDetector
import com.elrefen.core.navigation.presenter.profiletotop.ProfileBadgeActivityLifecycleCallback
import com.elrefen.messenger.core.lifecycle.callbacks.AccountRemovedListenerActivityLifecycleCallback
import com.elrefen.messenger.core.lifecycle.callbacks.ApplicationForegroundNotifierActivityLifecycleCallback
import com.elrefen.messenger.core.lifecycle.callbacks.ApplicationVisibilityNotifierActivityLifecycleCallback
import com.elrefen.messenger.core.lifecycle.callbacks.AuthenticatedScreenActivityLifecycleCallback
import com.elrefen.messenger.core.lifecycle.callbacks.LoggerActivityLifecycleCallback
import com.elrefen.messenger.core.lifecycle.callbacks.LogoutStatusScreenActivityLifecycleCallback
import com.elrefen.messenger.core.lifecycle.callbacks.MaintenanceModeCoordinator
import com.elrefen.messenger.core.lifecycle.callbacks.ResumedActivitiesTrackerForTestingLifecycleCallback
import com.elrefen.messenger.core.lifecycle.callbacks.SecureScreenActivityLifecycleCallback
import com.elrefen.messenger.core.lifecycle.callbacks.ShakeableActivityLifecycleCallback
import com.elrefen.messenger.core.lifecycle.callbacks.TapJackingCheckableActivityLifecycleCallback

/**
 * Holds no state. Its only job is to assemble the manager from the parameters of the method below.
 */
class LifecycleModule {

    /**
     * Each parameter appears in the list exactly once. A new parameter that is left out of the
     * list below still compiles, but the manager never receives it, so the two must be edited
     * together.
     */
    fun provideActivityLifecycleManager(
        backgroundApiCallsDetector: BackgroundApiCallsDetector,
        applicationForegroundNotifierActivityLifecycleCallback: ApplicationForegroundNotifierActivityLifecycleCallback,
        applicationVisibilityNotifierActivityLifecycleCallback: ApplicationVisibilityNotifierActivityLifecycleCallback,
        loggerActivityLifecycleCallback: LoggerActivityLifecycleCallback,
        shakeableActivityLifecycleCallback: ShakeableActivityLifecycleCallback,
        tapJackingCheckableActivityLifecycleCallback: TapJackingCheckableActivityLifecycleCallback,
        secureScreenActivityLifecycleCallback: SecureScreenActivityLifecycleCallback,
        authenticatedScreenActivityLifecycleCallback: AuthenticatedScreenActivityLifecycleCallback,
        accountRemovedListenerActivityLifecycleCallback: AccountRemovedListenerActivityLifecycleCallback,
        logoutStatusScreenActivityLifecycleCallback: LogoutStatusScreenActivityLifecycleCallback,
        updateController: UpdateController,
        resumedActivitiesTrackerForTestingLifecycleCallback: ResumedActivitiesTrackerForTestingLifecycleCallback,
        maintenanceModeCoordinator: MaintenanceModeCoordinator,
        profileBadgeActivityLifecycleCallback: ProfileBadgeActivityLifecycleCallback
    ): ActivityLifecycleManager {
        // The list keeps the parameter order, so the logger is fourth, after the foreground and
        // visibility notifiers. Whether that position affects the order in which callbacks run
        // depends on ActivityLifecycleManager, not on this method.
        return ActivityLifecycleManager(listOf(
            backgroundApiCallsDetector,
            applicationForegroundNotifierActivityLifecycleCallback,
            applicationVisibilityNotifierActivityLifecycleCallback,
            loggerActivityLifecycleCallback,
            shakeableActivityLifecycleCallback,
            tapJackingCheckableActivityLifecycleCallback,
            secureScreenActivityLifecycleCallback,
            authenticatedScreenActivityLifecycleCallback,
            accountRemovedListenerActivityLifecycleCallback,
            logoutStatusScreenActivityLifecycleCallback,
            updateController,
            resumedActivitiesTrackerForTestingLifecycleCallback,
            maintenanceModeCoordinator,
            profileBadgeActivityLifecycleCallback
        ))
    }
}
