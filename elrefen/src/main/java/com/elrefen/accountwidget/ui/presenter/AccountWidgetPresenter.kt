/*
 * Drives a home-screen account widget whose native type is DEFAULT. Update and refresh requests
 * first draw a loading state, then work on the application scope: check for a logged account,
 * fetch the widget data with getWidget, and switch to mainDispatcher to draw either the header and
 * info or an error. Both the success render and showError turn the loading state off. The
 * presenter keeps no mutable state of its own.
 */
package com.elrefen.accountwidget.ui.presenter

import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.accountwidget.adapter.GetOpenAppFromWidgetIntent
import com.elrefen.accountwidget.adapter.HasLoggedAccount
import com.elrefen.accountwidget.domain.DefaultWidget
import com.elrefen.accountwidget.domain.GetWidget
import com.elrefen.accountwidget.domain.GetWidgetNativeType
import com.elrefen.accountwidget.domain.LoggedOut
import com.elrefen.accountwidget.domain.NativeWidgetType
import com.elrefen.accountwidget.domain.NoRetryableError
import com.elrefen.accountwidget.domain.RemoveWidget
import com.elrefen.accountwidget.domain.WidgetError
import com.elrefen.accountwidget.ui.GetAccountWidgetSettingsIntent
import com.elrefen.accountwidget.ui.LastUpdatedFormatter
import com.elrefen.accountwidget.ui.WidgetContext
import com.elrefen.accountwidget.ui.WidgetView
import com.elrefen.accountwidget.ui.withError
import com.elrefen.accountwidget.ui.withHeader
import com.elrefen.accountwidget.ui.withInfo
import com.elrefen.accountwidget.ui.withLoadingState
import com.elrefen.commons.log.Logger
import com.elrefen.statistics.analytics.AccountWidgetAnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each onUpdate or onRefresh call launches its own coroutine, so overlapping calls each render
 * their own result.
 */
class AccountWidgetPresenter(
    private val getWidget: GetWidget,
    private val accountWidgetAnalyticsTracker: AccountWidgetAnalyticsTracker,
    private val applicationScope: CancellableScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val getWidgetSettingsIntent: GetAccountWidgetSettingsIntent,
    private val hasLoggedAccount: HasLoggedAccount,
    private val lastUpdatedFormatter: LastUpdatedFormatter,
    private val getWidgetNativeType: GetWidgetNativeType,
    private val getOpenAppFromWidgetIntent: GetOpenAppFromWidgetIntent,
    private val removeWidget: RemoveWidget
) {
    fun onUpdate(widgetView: WidgetView, widgetContext: WidgetContext) {
        val widgetId = widgetContext.widgetId
        // Any other native type is ignored completely: nothing is rendered and nothing is fetched.
        if (getWidgetNativeType(widgetId) == NativeWidgetType.DEFAULT) {
            // The loading state is drawn synchronously, before the coroutine starts, so the user
            // gets feedback at once.
            widgetView.render(
                widgetContext.newRemoteViews()
                    .withLoadingState(true)
            )
            // Work runs on applicationScope, so it is not tied to the lifetime of the caller that
            // delivered the widget event.
            applicationScope.launch {
                // With no logged account the fetch is skipped and the LoggedOut error is shown
                // instead.
                if (!hasLoggedAccount()) {
                    showError(widgetView, widgetContext, LoggedOut)
                    return@launch
                }
                // The result is an Either: Left carries a WidgetError for showError, and Right
                // carries the widget data.
                val remoteWidget = getWidget(widgetId, true)
                // Every render that follows the fetch runs on mainDispatcher.
                withContext(mainDispatcher) {
                    when (remoteWidget) {
                        is Either.Left -> showError(widgetView, widgetContext, remoteWidget.value)

                        is Either.Right -> {
                            // This cast requires that a DEFAULT widget always yields a
                            // DefaultWidget; any other type would throw ClassCastException here.
                            val widget = remoteWidget.value as DefaultWidget
                            // The widget is drawn if at least one of the four data fields is
                            // present. For example, a widget with only a balance renders, but one
                            // with all four null shows NoRetryableError.
                            if (widget.billingDate == null && widget.balance == null && widget.dataCounter == null && widget.minuteCounter == null) {
                                showError(widgetView, widgetContext, NoRetryableError)
                            } else {
                                // The header gets the msisdn, the formatted lastUpdated time, the
                                // settings intent and the single-subscription flag. The info rows
                                // come next, and loading is turned off last.
                                widgetView.render(
                                    widgetContext.newRemoteViews()
                                        .withHeader(
                                            widget.msisdn,
                                            lastUpdatedFormatter.format(widget.lastUpdated),
                                            getWidgetSettingsIntent,
                                            widget.hasOnlyOneSubscription
                                        )
                                        .withInfo(widget, getOpenAppFromWidgetIntent)
                                        .withLoadingState(false)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like onUpdate, step for step, except that it records the refresh tap first, so any
     * change to one flow likely belongs in both.
     */
    fun onRefresh(widgetView: WidgetView, widgetContext: WidgetContext) {
        val widgetId = widgetContext.widgetId
        if (getWidgetNativeType(widgetId) == NativeWidgetType.DEFAULT) {
            // The tap is tracked only for DEFAULT widgets, and before anything is rendered.
            accountWidgetAnalyticsTracker.trackAccountWidgetRefreshTapped()
            widgetView.render(
                widgetContext.newRemoteViews()
                    .withLoadingState(true)
            )
            applicationScope.launch {
                if (!hasLoggedAccount()) {
                    showError(widgetView, widgetContext, LoggedOut)
                    return@launch
                }
                val remoteWidget = getWidget(widgetId, true)
                withContext(mainDispatcher) {
                    when (remoteWidget) {
                        is Either.Left -> showError(widgetView, widgetContext, remoteWidget.value)

                        is Either.Right -> {
                            val widget = remoteWidget.value as DefaultWidget
                            if (widget.billingDate == null && widget.balance == null && widget.dataCounter == null && widget.minuteCounter == null) {
                                showError(widgetView, widgetContext, NoRetryableError)
                            } else {
                                widgetView.render(
                                    widgetContext.newRemoteViews()
                                        .withHeader(
                                            widget.msisdn,
                                            lastUpdatedFormatter.format(widget.lastUpdated),
                                            getWidgetSettingsIntent,
                                            widget.hasOnlyOneSubscription
                                        )
                                        .withInfo(widget, getOpenAppFromWidgetIntent)
                                        .withLoadingState(false)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removal is delegated for any widget id, without the native-type check the other entry points
     * use.
     */
    fun onDeleted(widgetId: Int) {
        removeWidget(widgetId)
    }

    /**
     * The header is drawn without msisdn or last-updated time, as for a single line. The
     * settings intent stays available so the user can still reach settings from the error state.
     */
    fun showError(view: WidgetView, context: WidgetContext, error: WidgetError) {
        // The error is logged through its string form before the error layout replaces whatever
        // the widget showed.
        Logger.e(LOGTAG, "Error rendering default widget: $error")
        view.render(
            context.newRemoteViews()
                .withHeader(
                    msisdn = null,
                    lastUpdateText = null,
                    getWidgetSettingsIntent = getWidgetSettingsIntent,
                    hasOnlyOneSubscription = true
                )
                .withError(error, getOpenAppFromWidgetIntent, getWidgetSettingsIntent)
                .withLoadingState(false)
        )
    }

    /**
     * LOGTAG is the tag that showError uses for its log entries.
     */
    private companion object {
        const val LOGTAG = "AccountWidgetPresenter"
    }
}
