package com.elrefen.securesession.ioc

import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.securesession.ui.view.PinActivity
import com.elrefen.securesession.ui.view.PinNfeActivity

/** What the app's graph offers the PIN screen. */
interface PinActivityInjectionActivityComponent {
    fun getPinActivityInjectionActivityComponent(activityModule: ActivityModule): Injector<PinActivity>
}

/** What the app's graph offers the PIN introduction screen. */
interface PinNfeActivityInjectionActivityComponent {
    fun getPinNfeActivityInjectionActivityComponent(activityModule: ActivityModule): Injector<PinNfeActivity>
}
