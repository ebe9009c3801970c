package com.elrefen.esettings

import com.elrefen.commons.ui.BaseActivity
import com.elrefen.features.ScreenLog
import com.elrefen.features.injectBase

/** Records the screens reported, as the app's analytics screen tracking is told. */
val screenTransitions = ScreenLog()

/**
 * Fills a screen's BaseActivity members as the app graph's activity module does, with the app's
 * own classes where they exist and plain working parts for the screen's collaborators.
 */
fun BaseActivity.injectScreenParts() = injectBase(this, screenTransitions)
