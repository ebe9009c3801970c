package com.elrefen.inappmessages.ioc

import com.elrefen.inappmessages.view.InAppMessageActivity
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector

/** What the app's graph offers the in-app message screen. */
interface InAppMessageActivityInjectionComponentProvider {
    fun getInAppMessageActivityComponent(activityModule: AppActivityModule): Injector<InAppMessageActivity>
}
