/*
 * Reports screen changes to the analytics tracker. Each entry point wraps a trackScreenName call
 * for a ScreenNameAnalyticsEvent in a ScreenChangeTask and passes it to the job dispatcher's
 * postOrExecuteOnMainThread, so tracking happens on the main thread. The methods differ only in
 * whether the event is built from a Screen or from a name string.
 */
package com.elrefen.messenger.ui

import OKL.ScreenChangeTask

import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.statistics.analytics.ScreenAnalyticsTracker
import com.elrefen.statistics.analytics.domain.ScreenNameAnalyticsEvent

open class ScreenTransitionController
(private val screenAnalyticsTracker: ScreenAnalyticsTracker,
 private val jobDispatcher: JobDispatcher) {

    open fun onScreenChanged(currentScreen: Screen) {
        jobDispatcher.postOrExecuteOnMainThread(ScreenChangeTask(1, {
            screenAnalyticsTracker.trackScreenName(ScreenNameAnalyticsEvent(currentScreen))
        }))
    }

    open fun onScreenChangedFromSettings(currentScreenName: String) {
        jobDispatcher.postOrExecuteOnMainThread(ScreenChangeTask(1, {
            screenAnalyticsTracker.trackScreenName(ScreenNameAnalyticsEvent(currentScreenName))
        }))
    }

    open fun onScreenChanged(currentScreen: String) {
        jobDispatcher.postOrExecuteOnMainThread(ScreenChangeTask(1, {
            screenAnalyticsTracker.trackScreenName(ScreenNameAnalyticsEvent(currentScreen))
        }))
    }
}
