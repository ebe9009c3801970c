package com.elrefen.messenger.global

import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.adapter.ScreenTransitionController

/** The start screen's slides as screens: each slide shown is reported with its number. */
open class LoginStartScreenTracker(private val screenTransitionController: ScreenTransitionController) {
    open fun trackOnPageSelectedInSwipe(index: Int) =
        screenTransitionController.onScreenChanged("${Screen.START_SCREEN.screenName}/${index + 1}")
}
