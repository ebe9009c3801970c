/*
 * Supplies the dependencies of a WebNavigationFragment from the single fragment instance it is
 * built with. That same fragment is returned as Fragment, WebBrowser and WebNavigationView, so all
 * three bindings point at one object. The other provider methods build their objects from
 * collaborators passed in as parameters. The JavaScript analytics interface depends on a
 * WebTransitionController, so a caller must obtain the controller first and then pass it in.
 */
package com.elrefen.messenger.ui.fragment.ioc

import androidx.fragment.app.Fragment
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.coroutines.FragmentLifecycleCoroutineScope
import com.elrefen.commons.coroutines.FragmentLifecycleCoroutineScopeImpl
import com.elrefen.messenger.ui.WebTransitionController
import com.elrefen.messenger.ui.activity.FirebaseAnalyticsJavascriptInterface
import com.elrefen.messenger.ui.fragment.WebNavigationFragment
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.ScreenAnalyticsTracker
import com.elrefen.statistics.analytics.domain.ScreenNameAnalyticsEventFactory
import com.elrefen.web.WebBrowser
import com.elrefen.web.WebNavigationView
import com.elrefen.web.WebviewDebugLogger

class WebNavigationFragmentModule(private val fragment: WebNavigationFragment) {

    fun provideFragment(): Fragment {
        return fragment
    }

    /**
     * A new scope object is created on every call, each tied to this module's fragment.
     */
    fun provideFragmentLifecycleCoroutineScope(): FragmentLifecycleCoroutineScope {
        return FragmentLifecycleCoroutineScopeImpl(fragment)
    }

    fun provideFirebaseAnalyticsJavascriptInterface(
        analyticsTracker: AnalyticsTracker,
        webTransitionController: WebTransitionController,
        webviewDebugLogger: WebviewDebugLogger
    ): FirebaseAnalyticsJavascriptInterface {
        // The logger is attached inside also, so the interface already has its logger when it is
        // returned.
        return FirebaseAnalyticsJavascriptInterface(analyticsTracker, webTransitionController).also {
            it.setLogger(webviewDebugLogger)
        }
    }

    fun provideWebTransitionController(
        screenAnalyticsTracker: ScreenAnalyticsTracker,
        jobDispatcher: JobDispatcher,
        screenNameAnalyticsEventFactory: ScreenNameAnalyticsEventFactory
    ): WebTransitionController {
        return WebTransitionController(
            screenAnalyticsTracker,
            jobDispatcher,
            screenNameAnalyticsEventFactory
        )
    }

    /**
     * This compiles only because WebNavigationFragment implements WebBrowser.
     */
    fun provideWebBrowser(): WebBrowser {
        return fragment
    }

    fun provideWebNavigationView(): WebNavigationView {
        return fragment
    }
}
