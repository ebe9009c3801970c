/*
 * Two settings screens that share WidgetSettingsActivity and differ only in the NativeWidgetType
 * they report and the app-graph interface they take their injector from.
 */
package com.elrefen.accountwidget.ui

import OKL.AppInjectionComponent
import com.elrefen.accountwidget.domain.NativeWidgetType
import com.elrefen.accountwidget.ioc.AccountWidgetSettingsActivityInjectionActivityComponent
import com.elrefen.accountwidget.ioc.SmallAccountWidgetSettingsActivityInjectionActivityComponent
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector

/** The account widget's settings: the line it shows. */
class AccountWidgetSettingsActivity : WidgetSettingsActivity() {
    override fun getNativeWidgetType() = NativeWidgetType.DEFAULT

    /**
     * Casts the app's injection component to this screen's interface, so an app graph that does
     * not implement it fails here with ClassCastException; the module is built around this
     * activity.
     */
    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<AccountWidgetSettingsActivity> =
        (appInjectionComponent as AccountWidgetSettingsActivityInjectionActivityComponent)
            .getAccountWidgetSettingsActivityComponent(AppActivityModule(this))
}

/** The small widget's settings: the line and the counter it shows. */
class SmallAccountWidgetSettingsActivity : WidgetSettingsActivity() {
    override fun getNativeWidgetType() = NativeWidgetType.SMALL

    /**
     * The same cast for the small screen, against its own interface.
     */
    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<SmallAccountWidgetSettingsActivity> =
        (appInjectionComponent as SmallAccountWidgetSettingsActivityInjectionActivityComponent)
            .getSmallAccountWidgetSettingsActivityComponent(AppActivityModule(this))
}
