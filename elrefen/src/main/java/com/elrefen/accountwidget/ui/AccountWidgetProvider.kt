package com.elrefen.accountwidget.ui

import OKL.AppInjectionComponent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import com.elrefen.accountwidget.ioc.WidgetAppInjectionComponent
import com.elrefen.accountwidget.ui.presenter.AccountWidgetPresenter
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCAppWidgetProvider

/**
 * The account widget: each update draws the widget's line from the backend; the widget's own
 * refresh button sends the update with "force_refresh", which counts as the user's refresh.
 */
open class AccountWidgetProvider : IoCAppWidgetProvider() {

    lateinit var presenter: AccountWidgetPresenter

    private var forceRefresh = false

    /** The app graph's injector of the provider. */
    interface InjectionComponent : Injector<AccountWidgetProvider>

    override fun buildInjectionComponent(ioCComponent: AppInjectionComponent): Injector<AccountWidgetProvider> =
        (ioCComponent as WidgetAppInjectionComponent).getWidgetInjectionComponent()

    override fun onReceive(context: Context, intent: Intent) {
        forceRefresh = intent.getBooleanExtra("force_refresh", false)
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { widgetId ->
            val view = WidgetView { appWidgetManager.updateAppWidget(widgetId, it) }
            val widgetContext = WidgetContext(context, appWidgetManager, widgetId)
            if (forceRefresh) presenter.onRefresh(view, widgetContext) else presenter.onUpdate(view, widgetContext)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) = appWidgetIds.forEach(presenter::onDeleted)
}
