package com.elrefen.support.area.ioc

import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.support.area.ui.view.SupportSubtopicsActivity

/** What the app's graph offers the support subtopics screen. */
interface SupportSubtopicsActivityInjectionActivityComponent {
    fun getSupportSubtopicsActivityInjectionActivityComponent(activityModule: ActivityModule): Injector<SupportSubtopicsActivity>
}
