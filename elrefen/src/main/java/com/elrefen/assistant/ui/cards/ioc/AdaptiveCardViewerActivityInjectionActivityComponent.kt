package com.elrefen.assistant.ui.cards.ioc

import com.elrefen.assistant.ui.cards.AdaptiveCardViewerActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector

/** What the app's graph offers the adaptive card viewer. */
interface AdaptiveCardViewerActivityInjectionActivityComponent {
    fun getAdaptiveCardViewerActivityInjectionComponent(activityModule: ActivityModule): Injector<AdaptiveCardViewerActivity>
}
