/*
 * Splash animator that shows nothing: loading marks the splash as finished at once, so anything
 * waiting on SplashFinishedMonitor continues immediately, and hiding does nothing.
 */
package com.elrefen.messenger.ui.animation

import android.app.Activity

class EmptySplashScreenAnimator(private val splashFinishedMonitor: SplashFinishedMonitor) : SplashScreenAnimator {
    override fun loadAnimatedSplashScreen(activity: Activity) {
        splashFinishedMonitor.setFinished()
    }

    override fun hideAnimatedSplashScreen(activity: Activity) {}
}
