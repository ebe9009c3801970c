package com.elrefen.accountwidget.ioc

import com.elrefen.accountwidget.ui.AccountWidgetSettingsActivity
import com.elrefen.accountwidget.ui.SmallAccountWidgetSettingsActivity
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector

/** What the app's graph offers the account widget's settings screen. */
interface AccountWidgetSettingsActivityInjectionActivityComponent {
    fun getAccountWidgetSettingsActivityComponent(activityModule: AppActivityModule): Injector<AccountWidgetSettingsActivity>
}

/** What the app's graph offers the small widget's settings screen. */
interface SmallAccountWidgetSettingsActivityInjectionActivityComponent {
    fun getSmallAccountWidgetSettingsActivityComponent(activityModule: AppActivityModule): Injector<SmallAccountWidgetSettingsActivity>
}
