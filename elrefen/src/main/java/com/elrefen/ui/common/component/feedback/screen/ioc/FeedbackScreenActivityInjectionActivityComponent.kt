/*
 * The app component implements this, so FeedbackScreenActivity can cast to it and get an injector
 * built from its ActivityModule.
 */
package com.elrefen.ui.common.component.feedback.screen.ioc

import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ui.common.component.feedback.screen.activity.FeedbackScreenActivity

/** What the app's graph offers the feedback screen. */
interface FeedbackScreenActivityInjectionActivityComponent {
    fun getFeedbackScreenActivityInjectionActivityComponent(activityModule: ActivityModule): Injector<FeedbackScreenActivity>
}
