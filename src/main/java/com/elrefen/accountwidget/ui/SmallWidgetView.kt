package com.elrefen.accountwidget.ui

import common.AccountErrors
import common.ClosedSessionErrors
import common.NoRetryableErrors
import common.RetryableErrors
import common.RetryableErrorsSecondary
import common.StringIds
import common.SubscriptionChangedErrors
import common.SubscriptionNotFoundErrors
import common.ViewIds
import common.WidgetErrors

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import com.elrefen.accountwidget.adapter.GetOpenAppFromWidgetIntent
import com.elrefen.accountwidget.data.ColorData
import com.elrefen.accountwidget.domain.BalanceWidget
import com.elrefen.accountwidget.domain.ExtraChargesWidget
import com.elrefen.accountwidget.domain.ProgressCounterWidget
import com.elrefen.accountwidget.domain.UnlimitedCounterWidget
import com.elrefen.accountwidget.domain.WidgetError
import com.elrefen.accountwidget.domain.WithoutLimitCounterWidget
import com.elrefen.android.utils.withImmutableFlag
import com.elrefen.commons.exhaustive

/**
 * Content containers are mutually exclusive. Each content builder calls this first and then shows
 * its own, so a state change never leaves two visible. Header, footer and loading views are left
 * alone.
 */
fun SmallAccountWidgetRemoteViews.hideAllContainers() {
    setViewVisibility(ViewIds.without_limit_container, View.GONE)
    setViewVisibility(ViewIds.unlimited_container, View.GONE)
    setViewVisibility(ViewIds.progress_container, View.GONE)
    setViewVisibility(ViewIds.extra_charges_container, View.GONE)
    setViewVisibility(ViewIds.balance_container, View.GONE)
    setViewVisibility(ViewIds.auth_error_container, View.GONE)
    setViewVisibility(ViewIds.no_retryable_error_container, View.GONE)
    setViewVisibility(ViewIds.retryable_error_container, View.GONE)
    setViewVisibility(ViewIds.subscription_error_container, View.GONE)
    setViewVisibility(ViewIds.no_package_error_container, View.GONE)
}

/**
 * The request code is the widget id, so each widget instance keeps its own PendingIntent. Extras
 * do not make PendingIntents distinct, so FLAG_UPDATE_CURRENT swaps in the new extras when one
 * already exists.
 */
fun SmallAccountWidgetRemoteViews.bindSettingsClick(viewId: Int, getWidgetSettingsIntent: GetSmallAccountWidgetSettingsIntent) {
    setOnClickPendingIntent(
        viewId,
        PendingIntent.getActivity(
            widgetContext.context,
            widgetContext.widgetId,
            getWidgetSettingsIntent(widgetContext.widgetId),
            withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    )
}

/**
 * Sends the standard update broadcast to the provider for this widget only, with force_refresh
 * set. FLAG_CANCEL_CURRENT drops any earlier refresh PendingIntent for this widget id before a new
 * one is created.
 */
fun SmallAccountWidgetRemoteViews.bindRefreshClick(viewId: Int) {
    val intent = Intent(widgetContext.context, SmallAccountWidgetProvider::class.java).apply {
        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetContext.widgetId))
        putExtra("force_refresh", true)
    }
    setOnClickPendingIntent(
        viewId,
        PendingIntent.getBroadcast(
            widgetContext.context,
            widgetContext.widgetId,
            intent,
            withImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT)
        )
    )
}

/**
 * Exactly one of the two views ends up visible. The hidden one keeps whatever text it had before.
 */
fun RemoteViews.setAmount(amount: String, widgetColor: ColorData, viewNormal: Int, viewWarning: Int) {
    when(widgetColor) {
        ColorData.NORMAL -> {
            setTextViewText(viewNormal, amount)
            setViewVisibility(viewNormal, View.VISIBLE)
            setViewVisibility(viewWarning, View.GONE)
        }
        ColorData.WARNING -> {
            setTextViewText(viewWarning, amount)
            setViewVisibility(viewWarning, View.VISIBLE)
            setViewVisibility(viewNormal, View.GONE)
        }
    }
}
fun SmallAccountWidgetRemoteViews.withBalance(widget: BalanceWidget): SmallAccountWidgetRemoteViews {
    // Must run before the balance container is shown, or that container would be hidden again.
    hideAllContainers()
    setViewVisibility(ViewIds.balance_container, View.VISIBLE)
    setTextViewText(ViewIds.balance_title_text, widget.title)
    setAmount(widget.amount, widget.amountColor, ViewIds.balance_amount_text_normal, ViewIds.balance_amount_text_warning)
    return this
}

/**
 * Shows exactly one error container. Auth and missing-package errors open the app, and retryable
 * errors get a refresh button. Subscription-changed, subscription-not-found and closed-session
 * errors share one container and button, differ only in their strings, and open the settings
 * screen.
 */
fun SmallAccountWidgetRemoteViews.withError(
    error: WidgetError,
    getOpenAppFromWidgetIntent: GetOpenAppFromWidgetIntent,
    getWidgetSettingsIntent: GetSmallAccountWidgetSettingsIntent
): SmallAccountWidgetRemoteViews {
    hideAllContainers()
    when (error) {
        AccountErrors -> {
            setViewVisibility(ViewIds.auth_error_container, View.VISIBLE)
            setTextViewText(
                ViewIds.auth_error_text,
                widgetContext.context.getString(StringIds.account_widget_logged_out_error_message)
            )
            setTextViewText(
                ViewIds.auth_error_button,
                widgetContext.context.getString(StringIds.account_widget_logged_out_error_button)
            )
            // Uses the same request code as the main container click. If the two intents compare
            // equal apart from extras, they share one PendingIntent and the extras from the last
            // binding win.
            setOnClickPendingIntent(
                ViewIds.auth_error_button,
                PendingIntent.getActivity(
                    widgetContext.context,
                    widgetContext.widgetId,
                    getOpenAppFromWidgetIntent(),
                    withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
                )
            )
        }
        NoRetryableErrors -> {
            setViewVisibility(ViewIds.no_retryable_error_container, View.VISIBLE)
            setTextViewText(
                ViewIds.no_retryable_error_title,
                widgetContext.context.getString(StringIds.account_widget_no_retryable_error_title)
            )
            setTextViewText(
                ViewIds.no_retryable_error_subtitle,
                widgetContext.context.getString(StringIds.account_widget_no_retryable_error_subtitle)
            )
        }
        // Both retryable kinds look the same; the button forces a refresh of this widget only.
        RetryableErrors, RetryableErrorsSecondary -> {
            setViewVisibility(ViewIds.retryable_error_container, View.VISIBLE)
            setTextViewText(
                ViewIds.retryable_error_text,
                widgetContext.context.getString(StringIds.account_widget_retryable_error_title)
            )
            setTextViewText(
                ViewIds.retryable_error_button,
                widgetContext.context.getString(StringIds.generic_retry)
            )
            bindRefreshClick(ViewIds.retryable_error_button)
        }
        SubscriptionChangedErrors -> {
            setViewVisibility(ViewIds.subscription_error_container, View.VISIBLE)
            setTextViewText(
                ViewIds.subscription_error_title_text,
                widgetContext.context.getString(StringIds.account_widget_subscription_changed_error_title)
            )
            setTextViewText(
                ViewIds.subscription_error_subtitle_text,
                widgetContext.context.getString(StringIds.account_widget_subscription_changed_error_subtitle)
            )
            setTextViewText(
                ViewIds.subscription_error_button,
                widgetContext.context.getString(StringIds.account_widget_subscription_changed_error_button)
            )
            bindSettingsClick(ViewIds.subscription_error_button, getWidgetSettingsIntent)
        }
        SubscriptionNotFoundErrors -> {
            setViewVisibility(ViewIds.subscription_error_container, View.VISIBLE)
            setTextViewText(
                ViewIds.subscription_error_title_text,
                widgetContext.context.getString(StringIds.account_widget_subscription_not_found_error_title)
            )
            setTextViewText(
                ViewIds.subscription_error_subtitle_text,
                widgetContext.context.getString(StringIds.account_widget_subscription_not_found_error_subtitle)
            )
            setTextViewText(
                ViewIds.subscription_error_button,
                widgetContext.context.getString(StringIds.account_widget_subscription_not_found_error_button)
            )
            bindSettingsClick(ViewIds.subscription_error_button, getWidgetSettingsIntent)
        }
        ClosedSessionErrors -> {
            setViewVisibility(ViewIds.subscription_error_container, View.VISIBLE)
            setTextViewText(
                ViewIds.subscription_error_title_text,
                widgetContext.context.getString(StringIds.account_widget_closed_session_title)
            )
            setTextViewText(
                ViewIds.subscription_error_subtitle_text,
                widgetContext.context.getString(StringIds.account_widget_closed_session_subtitle)
            )
            setTextViewText(
                ViewIds.subscription_error_button,
                widgetContext.context.getString(StringIds.account_widget_closed_session_button)
            )
            bindSettingsClick(ViewIds.subscription_error_button, getWidgetSettingsIntent)
        }
        WidgetErrors -> {
            setViewVisibility(ViewIds.no_package_error_container, View.VISIBLE)
            setTextViewText(
                ViewIds.no_package_error_text,
                widgetContext.context.getString(StringIds.account_widget_package_not_found_error_message)
            )
            setTextViewText(
                ViewIds.no_package_error_button,
                widgetContext.context.getString(StringIds.account_widget_package_not_found_error_button)
            )
            setOnClickPendingIntent(
                ViewIds.no_package_error_button,
                PendingIntent.getActivity(
                    widgetContext.context,
                    widgetContext.widgetId,
                    getOpenAppFromWidgetIntent(),
                    withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
                )
            )
        }
    }.exhaustive
    return this
}

fun SmallAccountWidgetRemoteViews.withExtraCharges(widget: ExtraChargesWidget): SmallAccountWidgetRemoteViews {
    hideAllContainers()
    setViewVisibility(ViewIds.extra_charges_container, View.VISIBLE)
    setTextViewText(ViewIds.extra_charges_title_text, widget.title)
    setAmount(widget.amount, widget.amountColor, ViewIds.extra_charges_amount_text_normal, ViewIds.extra_charges_amount_text_warning)
    setTextViewText(ViewIds.extra_charges_date_text, widget.billingDate)
    return this
}

/**
 * last_updated_text and unlimited_date_text share the footer and are never shown together;
 * withUnlimitedFooter is the mirror case.
 */
fun SmallAccountWidgetRemoteViews.withFooter(lastUpdateText: String): SmallAccountWidgetRemoteViews {
    bindRefreshClick(ViewIds.reload_button)
    setViewVisibility(ViewIds.footer_container, View.VISIBLE)
    setViewVisibility(ViewIds.reload_button, View.VISIBLE)
    setViewVisibility(ViewIds.last_updated_text, View.VISIBLE)
    setViewVisibility(ViewIds.unlimited_date_text, View.GONE)
    setTextViewText(ViewIds.last_updated_text, lastUpdateText)
    return this
}

/**
 * A null number hides the number view and binds no settings click to it. The header container is
 * shown either way.
 */
fun SmallAccountWidgetRemoteViews.withHeader(
    msisdn: String?,
    getWidgetSettingsIntent: GetSmallAccountWidgetSettingsIntent
): SmallAccountWidgetRemoteViews {
    setViewVisibility(ViewIds.header_container, View.VISIBLE)
    if (msisdn == null) {
        setViewVisibility(ViewIds.msisdn_text, View.GONE)
    } else {
        setViewVisibility(ViewIds.msisdn_text, View.VISIBLE)
        setTextViewText(ViewIds.msisdn_text, msisdn)
        bindSettingsClick(ViewIds.msisdn_text, getWidgetSettingsIntent)
    }
    return this
}

/**
 * Tapping anywhere in the main container opens the app at accountUrl.
 */
fun SmallAccountWidgetRemoteViews.withListenerToAccount(
    accountUrl: String,
    getOpenAppFromWidgetIntent: GetOpenAppFromWidgetIntent
): SmallAccountWidgetRemoteViews {
    setOnClickPendingIntent(
        ViewIds.main_container,
        PendingIntent.getActivity(
            widgetContext.context,
            widgetContext.widgetId,
            getOpenAppFromWidgetIntent(accountUrl),
            withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    )
    return this
}

/**
 * Loading clears the header number, the footer and all content. Passing false only hides the
 * loader, so content must be bound again afterwards.
 */
fun SmallAccountWidgetRemoteViews.withLoadingState(isLoading: Boolean): SmallAccountWidgetRemoteViews {
    if (isLoading) {
        setViewVisibility(ViewIds.loading_container, View.VISIBLE)
        withoutHeader()
        withoutFooter()
        hideAllContainers()
    } else {
        setViewVisibility(ViewIds.loading_container, View.GONE)
    }
    return this
}

fun SmallAccountWidgetRemoteViews.withProgress(widget: ProgressCounterWidget): SmallAccountWidgetRemoteViews {
    hideAllContainers()
    setViewVisibility(ViewIds.progress_container, View.VISIBLE)
    setTextViewText(ViewIds.progress_amount_text, widget.amount)
    setTextViewText(ViewIds.progress_unit_type_text, widget.amountUnitType)
    setTextViewText(ViewIds.progress_subtitle_text, widget.progressText)
    setTextViewText(ViewIds.billing_text, widget.billingDate)
    when(widget.progressColor) {
        ColorData.NORMAL -> {
            setViewVisibility(ViewIds.normal_progress_bar, View.VISIBLE)
            setViewVisibility(ViewIds.warning_progress_bar, View.GONE)
            // Max is fixed at 100, so progress is read as a percentage: a value of 45 fills 45% of
            // the bar.
            setProgressBar(ViewIds.normal_progress_bar, 100, widget.progress, false)
        }
        ColorData.WARNING -> {
            setViewVisibility(ViewIds.normal_progress_bar, View.GONE)
            setViewVisibility(ViewIds.warning_progress_bar, View.VISIBLE)
            setProgressBar(ViewIds.warning_progress_bar, 100, widget.progress, false)
        }
    }
    return this
}

fun SmallAccountWidgetRemoteViews.withUnlimited(widget: UnlimitedCounterWidget): SmallAccountWidgetRemoteViews {
    hideAllContainers()
    setViewVisibility(ViewIds.unlimited_container, View.VISIBLE)
    setTextViewText(ViewIds.unlimited_title_text, widget.title)
    setTextViewText(ViewIds.unlimited_text, widget.unlimitedText)
    return this
}

fun SmallAccountWidgetRemoteViews.withUnlimitedFooter(dateText: String): SmallAccountWidgetRemoteViews {
    bindRefreshClick(ViewIds.reload_button)
    setViewVisibility(ViewIds.footer_container, View.VISIBLE)
    setViewVisibility(ViewIds.reload_button, View.VISIBLE)
    setViewVisibility(ViewIds.last_updated_text, View.GONE)
    setViewVisibility(ViewIds.unlimited_date_text, View.VISIBLE)
    setTextViewText(ViewIds.unlimited_date_text, dateText)
    return this
}

fun SmallAccountWidgetRemoteViews.withWithoutLimit(widget: WithoutLimitCounterWidget): SmallAccountWidgetRemoteViews {
    hideAllContainers()
    setViewVisibility(ViewIds.without_limit_container, View.VISIBLE)
    setTextViewText(ViewIds.without_limit_title_text, widget.title)
    setTextViewText(ViewIds.without_limit_amount_text, widget.amount)
    setTextViewText(ViewIds.without_limit_unit_type_text, widget.amountUnitType)
    return this
}

/**
 * Text views inside the footer keep their own visibility; hiding the container is what hides them.
 */
fun SmallAccountWidgetRemoteViews.withoutFooter() = apply {
    setViewVisibility(ViewIds.footer_container, View.GONE)
    setViewVisibility(ViewIds.reload_button, View.GONE)
}

/**
 * Only the number is hidden; the header container stays visible.
 */
fun SmallAccountWidgetRemoteViews.withoutHeader() = apply {
    setViewVisibility(ViewIds.header_container, View.VISIBLE)
    setViewVisibility(ViewIds.msisdn_text, View.GONE)
}
