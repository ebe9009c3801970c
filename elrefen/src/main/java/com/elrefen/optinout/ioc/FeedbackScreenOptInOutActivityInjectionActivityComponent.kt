package com.elrefen.optinout.ioc

import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.optinout.ui.view.FeedbackScreenOptInOutActivity

/** What the app's graph offers the opt-in/out confirmation screen. */
interface FeedbackScreenOptInOutActivityInjectionActivityComponent {
    fun getFeedbackScreenOptInOutActivityInjectionActivityComponent(activityModule: ActivityModule): Injector<FeedbackScreenOptInOutActivity>
}
