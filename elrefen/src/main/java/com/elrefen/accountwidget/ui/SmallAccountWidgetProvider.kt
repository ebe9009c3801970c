/*
 * Draws small account widgets. onReceive reads the force-refresh extra before the base class
 * dispatches the broadcast. onUpdate keeps only ids stored as SMALL and shows the loading state
 * for each at once. It then fetches the widget on the application scope and switches to the main
 * dispatcher to push the drawn views. Failures, a signed-out user and a DefaultWidget all get the
 * error layout. The lateinit fields are filled by the injector that buildInjectionComponent
 * returns; reading one before injection throws.
 */
package com.elrefen.accountwidget.ui

import OKL.AppInjectionComponent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import com.elrefen.accountwidget.adapter.GetOpenAppFromWidgetIntent
import com.elrefen.accountwidget.adapter.HasLoggedAccount
import com.elrefen.accountwidget.domain.BalanceWidget
import com.elrefen.accountwidget.domain.DefaultWidget
import com.elrefen.accountwidget.domain.ExtraChargesWidget
import com.elrefen.accountwidget.domain.GetWidget
import com.elrefen.accountwidget.domain.GetWidgetNativeType
import com.elrefen.accountwidget.domain.LoggedOut
import com.elrefen.accountwidget.domain.NativeWidgetType
import com.elrefen.accountwidget.domain.NoRetryableError
import com.elrefen.accountwidget.domain.ProgressCounterWidget
import com.elrefen.accountwidget.domain.RemoveWidget
import com.elrefen.accountwidget.domain.UnlimitedCounterWidget
import com.elrefen.accountwidget.domain.Widget
import com.elrefen.accountwidget.domain.WidgetError
import com.elrefen.accountwidget.domain.WithoutLimitCounterWidget
import com.elrefen.accountwidget.ioc.WidgetAppInjectionComponent
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCAppWidgetProvider
import com.elrefen.statistics.analytics.AccountWidgetAnalyticsTracker
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.coroutine.CancellableScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The small widget: each update draws the one counter (or the balance, or the extra charges) its
 * settings chose for its line, with the line's number and when it was fetched.
 */
open class SmallAccountWidgetProvider : IoCAppWidgetProvider() {

    lateinit var getWidget: GetWidget
    lateinit var getWidgetNativeType: GetWidgetNativeType
    lateinit var removeWidget: RemoveWidget
    lateinit var hasLoggedAccount: HasLoggedAccount
    lateinit var getWidgetSettingsIntent: GetSmallAccountWidgetSettingsIntent
    lateinit var getOpenAppFromWidgetIntent: GetOpenAppFromWidgetIntent
    lateinit var lastUpdatedFormatter: LastUpdatedFormatter
    lateinit var accountWidgetAnalyticsTracker: AccountWidgetAnalyticsTracker
    lateinit var applicationScope: CancellableScope
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Overwritten on every broadcast; here it only decides whether the refresh-tap event is
     * tracked, since getWidget is always called with true.
     */
    private var forceRefresh = false

    /** The app graph's injector of the provider. */
    interface InjectionComponent : Injector<SmallAccountWidgetProvider>

    /**
     * The cast requires the app's component to implement WidgetAppInjectionComponent, or it throws
     * ClassCastException.
     */
    override fun buildInjectionComponent(ioCComponent: AppInjectionComponent): Injector<SmallAccountWidgetProvider> =
        (ioCComponent as WidgetAppInjectionComponent).getSmallWidgetInjectionComponent()

    override fun onReceive(context: Context, intent: Intent) {
        /**
         * Read before super.onReceive, because the base class calls onUpdate from there for update
         * broadcasts.
         */
        forceRefresh = intent.getBooleanExtra("force_refresh", false)
        super.onReceive(context, intent)
    }

    /** Widgets that are not small ones are left alone. */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The stored native type is looked up per id: for ids [4, 9] where only 9 is SMALL, only
        // widget 9 is updated.
        appWidgetIds.filter { getWidgetNativeType(it) == NativeWidgetType.SMALL }.forEach { widgetId ->
            val widgetContext = SmallWidgetContext(context, appWidgetManager, widgetId)
            // Tracked once per small widget, so one forced broadcast covering two small widgets
            // logs two taps.
            if (forceRefresh) accountWidgetAnalyticsTracker.trackAccountWidgetRefreshTapped()
            // The loading views go out synchronously, before the fetch starts, so the user sees
            // progress at once.
            appWidgetManager.updateAppWidget(widgetId, widgetContext.newRemoteViews().withLoadingState(true))
            // Launched on the application scope, so the fetch is not tied to this broadcast's
            // call.
            applicationScope.launch {
                // A signed-out user skips the fetch and gets the LoggedOut error drawn.
                val widget = if (hasLoggedAccount()) getWidget(widgetId, true) else Either.Left(LoggedOut)
                // The views are built and pushed to AppWidgetManager on the main dispatcher.
                withContext(mainDispatcher) {
                    appWidgetManager.updateAppWidget(widgetId, draw(widgetContext, widget).withLoadingState(false))
                }
            }
        }
    }

    private fun draw(widgetContext: SmallWidgetContext, widget: Either<WidgetError, Widget>): SmallAccountWidgetRemoteViews {
        val views = widgetContext.newRemoteViews()
        // Null for any Left, so the check below covers every failure.
        val shown = (widget as? Either.Right)?.value
        // A DefaultWidget is drawn like a failure, with no number and no footer; as it carries no
        // error, NoRetryableError is shown.
        if (shown == null || shown is DefaultWidget) {
            return views.withHeader(null, getWidgetSettingsIntent).withoutFooter()
                .withError((widget as? Either.Left)?.value ?: NoRetryableError, getOpenAppFromWidgetIntent, getWidgetSettingsIntent)
        }
        // Each branch shows the line's number, opens the account URL on tap and adds the body for
        // its type; the unlimited counter's footer shows the billing date, and any other Widget
        // type gets no content.
        when (shown) {
            is BalanceWidget -> views.withHeader(shown.msisdn, getWidgetSettingsIntent).withListenerToAccount(shown.accountUrl, getOpenAppFromWidgetIntent)
                .withBalance(shown).withFooter(lastUpdatedFormatter.format(shown.lastUpdated))
            is ExtraChargesWidget -> views.withHeader(shown.msisdn, getWidgetSettingsIntent).withListenerToAccount(shown.accountUrl, getOpenAppFromWidgetIntent)
                .withExtraCharges(shown).withFooter(lastUpdatedFormatter.format(shown.lastUpdated))
            is ProgressCounterWidget -> views.withHeader(shown.msisdn, getWidgetSettingsIntent).withListenerToAccount(shown.accountUrl, getOpenAppFromWidgetIntent)
                .withProgress(shown).withFooter(lastUpdatedFormatter.format(shown.lastUpdated))
            is WithoutLimitCounterWidget -> views.withHeader(shown.msisdn, getWidgetSettingsIntent).withListenerToAccount(shown.accountUrl, getOpenAppFromWidgetIntent)
                .withWithoutLimit(shown).withFooter(lastUpdatedFormatter.format(shown.lastUpdated))
            is UnlimitedCounterWidget -> views.withHeader(shown.msisdn, getWidgetSettingsIntent).withListenerToAccount(shown.accountUrl, getOpenAppFromWidgetIntent)
                .withUnlimited(shown).withUnlimitedFooter(shown.billingDate)
            else -> Unit
        }
        return views
    }

    /**
     * Every deleted id is removed, whatever its stored native type.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) = appWidgetIds.forEach(removeWidget::invoke)
}
