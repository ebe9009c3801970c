/*
 * Adds, on top of AppInjectionComponent, accessors for the injection components of the two account
 * widget providers, regular and small.
 */
package com.elrefen.accountwidget.ioc

import OKL.AppInjectionComponent
import com.elrefen.accountwidget.ui.AccountWidgetProvider
import com.elrefen.accountwidget.ui.SmallAccountWidgetProvider

interface WidgetAppInjectionComponent : AppInjectionComponent {
    fun getWidgetInjectionComponent(): AccountWidgetProvider.InjectionComponent
    fun getSmallWidgetInjectionComponent():SmallAccountWidgetProvider.InjectionComponent
}
