/*
 * Always provides the empty animator, tied to the given SplashFinishedMonitor, so the splash
 * counts as finished as soon as it is loaded.
 */
package com.elrefen.messenger.ui.animation.ioc

import com.elrefen.messenger.ui.animation.EmptySplashScreenAnimator
import com.elrefen.messenger.ui.animation.SplashFinishedMonitor
import com.elrefen.messenger.ui.animation.SplashScreenAnimator

class SplashScreenAnimatorModule() {

    fun provideSplashScreenAnimator(splashFinishedMonitor: SplashFinishedMonitor): SplashScreenAnimator =
        EmptySplashScreenAnimator(splashFinishedMonitor)
}
