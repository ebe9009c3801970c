/*
 * Contract for loading and hiding an animated splash screen over a given activity.
 */
package com.elrefen.messenger.ui.animation

import android.app.Activity

interface SplashScreenAnimator {
    fun loadAnimatedSplashScreen(activity: Activity)
    fun hideAnimatedSplashScreen(activity: Activity)
}
