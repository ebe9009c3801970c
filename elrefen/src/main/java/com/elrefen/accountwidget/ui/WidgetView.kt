/*
 * Draws the account widget's states onto AccountWidgetRemoteViews: loading, one of several errors,
 * account info and the header. Each content or error builder first hides every container, then
 * shows and fills only what it needs, and returns the same views for chaining. Counters are
 * separate counter_layout RemoteViews nested into the data or minute container. Taps go through
 * PendingIntents whose request code is the widget id. Activity intents open the app or the
 * settings screen. A broadcast to AccountWidgetProvider forces a refresh of just that widget.
 */
package com.elrefen.accountwidget.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.elrefen.accountwidget.adapter.GetOpenAppFromWidgetIntent
import com.elrefen.accountwidget.data.ColorData
import com.elrefen.accountwidget.domain.Balance
import com.elrefen.accountwidget.domain.BillingDate
import com.elrefen.accountwidget.domain.ClosedSessionError
import com.elrefen.accountwidget.domain.CounterWidget
import com.elrefen.accountwidget.domain.DefaultWidget
import com.elrefen.accountwidget.domain.ExtraCharges
import com.elrefen.accountwidget.domain.LoggedOut
import com.elrefen.accountwidget.domain.NetworkError
import com.elrefen.accountwidget.domain.NoRetryableError
import com.elrefen.accountwidget.domain.PackageNotFound
import com.elrefen.accountwidget.domain.ProgressCounterWidget
import com.elrefen.accountwidget.domain.RetryableError
import com.elrefen.accountwidget.domain.SubscriptionChangedError
import com.elrefen.accountwidget.domain.SubscriptionNotFoundError
import com.elrefen.accountwidget.domain.UnlimitedCounterWidget
import com.elrefen.accountwidget.domain.WidgetError
import com.elrefen.accountwidget.domain.WithoutLimitCounterWidget
import com.elrefen.android.utils.withImmutableFlag
import com.elrefen.commons.exhaustive
import telefonica.de.blau.R

/**
 * Hides every content and error container, so a state drawn earlier on the same views does not
 * show through. It does not touch loading_container or the header views.
 */
private fun hideAllContainers(views: AccountWidgetRemoteViews) {
    views.setViewVisibility(R.id.extra_charges_container, View.GONE)
    views.setViewVisibility(R.id.balance_container, View.GONE)
    views.setViewVisibility(R.id.billing_container, View.GONE)
    views.setViewVisibility(R.id.data_counter_container, View.GONE)
    views.setViewVisibility(R.id.minute_counter_container, View.GONE)
    // Reset possible errors
    views.setViewVisibility(R.id.auth_error_container, View.GONE)
    views.setViewVisibility(R.id.no_retryable_error_container, View.GONE)
    views.setViewVisibility(R.id.retryable_error_container, View.GONE)
    views.setViewVisibility(R.id.subscription_error_container, View.GONE)
    views.setViewVisibility(R.id.no_package_error_container, View.GONE)
}

/**
 * setAmount gets both the normal and warning amount text ids together with amountColor.
 */
private fun AccountWidgetRemoteViews.withBalance(balance: Balance) {
    setViewVisibility(R.id.balance_container, View.VISIBLE)
    setTextViewText(R.id.balance_title_text, balance.title)
    setAmount(
        balance.amount,
        balance.amountColor,
        R.id.balance_amount_text_normal,
        R.id.balance_amount_text_warning,
    )
}

/**
 * The container is emptied first, so repeated updates replace the counter instead of stacking
 * copies. A fresh counter_layout is built, and only the section matching the counter's kind is
 * made visible.
 */
private fun AccountWidgetRemoteViews.addCounter(widget: CounterWidget, containerId: Int) {
    removeAllViews(containerId)
    setViewVisibility(containerId, View.VISIBLE)

    val counterLayout = RemoteViews(widgetContext.context.packageName, R.layout.counter_layout)
    when (widget) {
        is ProgressCounterWidget -> {
            counterLayout.setViewVisibility(R.id.progress_container, View.VISIBLE)
            counterLayout.setTextViewText(R.id.progress_title_text, widget.title)
            counterLayout.setTextViewText(R.id.progress_amount_text, widget.amount)
            counterLayout.setTextViewText(R.id.progress_unit_type_text, widget.amountUnitType)
            counterLayout.setTextViewText(R.id.progress_subtitle_text, widget.progressText)
            // Only one of the two progress bars is shown, and the color decides which one gets the
            // value. Max is 100, so progress acts as a percentage: 75 fills three quarters. The
            // bar is not indeterminate.
            when (widget.progressColor) {
                ColorData.WARNING -> {
                    counterLayout.setViewVisibility(R.id.normal_progress_bar, View.GONE)
                    counterLayout.setViewVisibility(R.id.warning_progress_bar, View.VISIBLE)
                    counterLayout.setProgressBar(
                        R.id.warning_progress_bar,
                        100,
                        widget.progress,
                        false,
                    )
                }
                ColorData.NORMAL -> {
                    counterLayout.setViewVisibility(R.id.normal_progress_bar, View.VISIBLE)
                    counterLayout.setViewVisibility(R.id.warning_progress_bar, View.GONE)
                    counterLayout.setProgressBar(
                        R.id.normal_progress_bar,
                        100,
                        widget.progress,
                        false,
                    )
                }
            }
        }
        is UnlimitedCounterWidget -> {
            with(counterLayout) {
                setViewVisibility(R.id.unlimited_container, View.VISIBLE)
                setTextViewText(R.id.unlimited_title_text, widget.title)
                setTextViewText(R.id.unlimited_text, widget.unlimitedText)
            }
        }
        is WithoutLimitCounterWidget -> {
            with(counterLayout) {
                setViewVisibility(R.id.without_limit_container, View.VISIBLE)
                setTextViewText(R.id.without_limit_title_text, widget.title)
                setTextViewText(R.id.without_limit_amount_text, widget.amount)
                setTextViewText(R.id.without_limit_unit_type_text, widget.amountUnitType)
            }
        }
    }
    // Added only after all its views are set, so the nested layout carries every change.
    addView(containerId, counterLayout)
}

private fun AccountWidgetRemoteViews.withExtraCharges(charges: ExtraCharges) {
    setViewVisibility(R.id.extra_charges_container, View.VISIBLE)
    setTextViewText(R.id.extra_charges_title_text, charges.title)
    setAmount(
        charges.amount,
        charges.amountColor,
        R.id.extra_charges_amount_text_normal,
        R.id.extra_charges_amount_text_warning,
    )
}

/**
 * Using the widget id as request code gives each widget instance its own PendingIntent.
 * FLAG_UPDATE_CURRENT refreshes the extras of an existing matching one instead of keeping stale
 * ones.
 */
private fun AccountWidgetRemoteViews.setSettingsClickIntent(
    layoutId: Int,
    getWidgetSettingsIntent: GetAccountWidgetSettingsIntent,
) {
    setOnClickPendingIntent(
        layoutId,
        PendingIntent.getActivity(
            widgetContext.context,
            widgetContext.widgetId,
            getWidgetSettingsIntent(widgetContext.widgetId),
            PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag(),
        ),
    )
}

/**
 * Sends ACTION_APPWIDGET_UPDATE to AccountWidgetProvider with only this widget's id and
 * force_refresh true. FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent and creates a
 * new one.
 */
private fun AccountWidgetRemoteViews.setRefreshClickIntent(layoutId: Int) {
    val refreshIntent = Intent(widgetContext.context, AccountWidgetProvider::class.java)
    refreshIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetContext.widgetId))
    refreshIntent.putExtra("force_refresh", true)
    setOnClickPendingIntent(
        layoutId,
        PendingIntent.getBroadcast(
            widgetContext.context,
            widgetContext.widgetId,
            refreshIntent,
            PendingIntent.FLAG_CANCEL_CURRENT.withImmutableFlag(),
        ),
    )
}

/**
 * While loading, the header keeps only its container and all content and error containers are
 * hidden. When not loading, only the loading container is hidden, and nothing else is shown. The
 * caller must then apply an info or error state.
 */
internal fun AccountWidgetRemoteViews.withLoadingState(isLoading: Boolean): AccountWidgetRemoteViews {
    setViewVisibility(R.id.loading_container, if (isLoading) View.VISIBLE else View.GONE)
    if (isLoading) {
        withoutHeader()
        hideAllContainers(this)
    }
    return this
}

/**
 * Each WidgetError maps to one container. LoggedOut and PackageNotFound open the app with no
 * arguments. RetryableError and NetworkError offer a refresh. The three subscription and session
 * errors send the user to settings.
 */
internal fun AccountWidgetRemoteViews.withError(
    error: WidgetError,
    getOpenAppFromWidgetIntent: GetOpenAppFromWidgetIntent,
    getWidgetSettingsIntent: GetAccountWidgetSettingsIntent,
): AccountWidgetRemoteViews {
    hideAllContainers(this)
    // The when is the receiver of .exhaustive, so it is an expression and must cover every
    // WidgetError. A new subtype will not compile until it gets a branch here.
    when (error) {
        LoggedOut -> {
            setViewVisibility(R.id.auth_error_container, View.VISIBLE)
            setTextViewText(
                R.id.auth_error_text,
                widgetContext.context.getString(R.string.account_widget_logged_out_error_message),
            )
            setTextViewText(
                R.id.auth_error_button,
                widgetContext.context.getString(R.string.account_widget_logged_out_error_button),
            )
            // Uses the same widget-id request code as the other activity intents. With
            // FLAG_UPDATE_CURRENT, intents that match share one PendingIntent whose extras are
            // updated.
            setOnClickPendingIntent(
                R.id.auth_error_button,
                PendingIntent.getActivity(
                    widgetContext.context,
                    widgetContext.widgetId,
                    getOpenAppFromWidgetIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag(),
                ),
            )
        }
        NoRetryableError -> {
            setViewVisibility(R.id.no_retryable_error_container, View.VISIBLE)
            setTextViewText(
                R.id.no_retryable_error_title,
                widgetContext.context.getString(R.string.account_widget_no_retryable_error_title),
            )
            setTextViewText(
                R.id.no_retryable_error_subtitle,
                widgetContext.context.getString(R.string.account_widget_no_retryable_error_subtitle),
            )
        }
        // Both error kinds share one layout. The retry button triggers the forced-refresh
        // broadcast for this widget.
        RetryableError, NetworkError -> {
            setViewVisibility(R.id.retryable_error_container, View.VISIBLE)
            setTextViewText(
                R.id.retryable_error_text,
                widgetContext.context.getString(R.string.account_widget_retryable_error_title),
            )
            setTextViewText(
                R.id.retryable_error_button,
                widgetContext.context.getString(R.string.generic_retry),
            )
            setRefreshClickIntent(R.id.retryable_error_button)
        }
        // This case and the next two reuse subscription_error_container and its three texts,
        // differing only in strings. Each button opens this widget's settings.
        SubscriptionChangedError -> {
            setViewVisibility(R.id.subscription_error_container, View.VISIBLE)
            setTextViewText(
                R.id.subscription_error_title_text,
                widgetContext.context.getString(R.string.account_widget_subscription_changed_error_title),
            )
            setTextViewText(
                R.id.subscription_error_subtitle_text,
                widgetContext.context.getString(R.string.account_widget_subscription_changed_error_subtitle),
            )
            setTextViewText(
                R.id.subscription_error_button,
                widgetContext.context.getString(R.string.account_widget_subscription_changed_error_button),
            )
            setSettingsClickIntent(R.id.subscription_error_button, getWidgetSettingsIntent)
        }
        SubscriptionNotFoundError -> {
            setViewVisibility(R.id.subscription_error_container, View.VISIBLE)
            setTextViewText(
                R.id.subscription_error_title_text,
                widgetContext.context.getString(R.string.account_widget_subscription_not_found_error_title),
            )
            setTextViewText(
                R.id.subscription_error_subtitle_text,
                widgetContext.context.getString(R.string.account_widget_subscription_not_found_error_subtitle),
            )
            setTextViewText(
                R.id.subscription_error_button,
                widgetContext.context.getString(R.string.account_widget_subscription_not_found_error_button),
            )
            setSettingsClickIntent(R.id.subscription_error_button, getWidgetSettingsIntent)
        }
        ClosedSessionError -> {
            setViewVisibility(R.id.subscription_error_container, View.VISIBLE)
            setTextViewText(
                R.id.subscription_error_title_text,
                widgetContext.context.getString(R.string.account_widget_closed_session_title),
            )
            setTextViewText(
                R.id.subscription_error_subtitle_text,
                widgetContext.context.getString(R.string.account_widget_closed_session_subtitle),
            )
            setTextViewText(
                R.id.subscription_error_button,
                widgetContext.context.getString(R.string.account_widget_closed_session_button),
            )
            setSettingsClickIntent(R.id.subscription_error_button, getWidgetSettingsIntent)
        }
        // Same tap target as LoggedOut, the open-app intent with no arguments, shown in its own
        // container.
        PackageNotFound -> {
            setViewVisibility(R.id.no_package_error_container, View.VISIBLE)
            setTextViewText(
                R.id.no_package_error_text,
                widgetContext.context.getString(R.string.account_widget_package_not_found_error_message),
            )
            setTextViewText(
                R.id.no_package_error_button,
                widgetContext.context.getString(R.string.account_widget_package_not_found_error_button),
            )
            setOnClickPendingIntent(
                R.id.no_package_error_button,
                PendingIntent.getActivity(
                    widgetContext.context,
                    widgetContext.widgetId,
                    getOpenAppFromWidgetIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag(),
                ),
            )
        }
    }.exhaustive
    return this
}

/**
 * Draws account content after hiding every container. Its tap opens the app at the widget's
 * accountUrl.
 */
internal fun AccountWidgetRemoteViews.withInfo(
    widget: DefaultWidget,
    getOpenAppFromWidgetIntent: GetOpenAppFromWidgetIntent,
): AccountWidgetRemoteViews {
    hideAllContainers(this)

    // A missing counter still leaves its container visible but emptied. The slot keeps its space,
    // and no old counter remains.
    widget.dataCounter?.let {
        addCounter(it, R.id.data_counter_container)
    } ?: run {
        removeAllViews(R.id.data_counter_container)
        setViewVisibility(R.id.data_counter_container, View.VISIBLE)
    }
    widget.minuteCounter?.let {
        addCounter(it, R.id.minute_counter_container)
    } ?: run {
        removeAllViews(R.id.minute_counter_container)
        setViewVisibility(R.id.minute_counter_container, View.VISIBLE)
    }
    // Balance and extra charges cases. With both, both are shown. With only balance, balance is
    // shown. With only extra charges, they are shown, plus the billing date if present. With
    // neither, none of the three is shown. The billing date appears only when extra charges come
    // without balance.
    if (widget.extraCharges != null && widget.balance != null) {
        withBalance(widget.balance)
        withExtraCharges(widget.extraCharges)
    }
    if (widget.extraCharges == null && widget.balance != null) {
        withBalance(widget.balance)
    }
    if (widget.extraCharges != null && widget.balance == null) {
        withExtraCharges(widget.extraCharges)
        widget.billingDate?.let { billingDate -> withBillingDate(billingDate) }
    }
    // The whole main container is the tap target. It uses the same widget-id request code as the
    // error and settings activity intents.
    setOnClickPendingIntent(
        R.id.main_container,
        PendingIntent.getActivity(
            widgetContext.context,
            widgetContext.widgetId,
            getOpenAppFromWidgetIntent(widget.accountUrl),
            PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag(),
        ),
    )
    return this
}

/**
 * The RemoteViews it returns is not used by its one caller.
 */
private fun AccountWidgetRemoteViews.withBillingDate(billingDate: BillingDate): RemoteViews {
    setViewVisibility(R.id.billing_container, View.VISIBLE)
    setTextViewText(R.id.billing_text, billingDate.text)
    setTextViewText(R.id.billing_date_text, billingDate.date)
    return this
}

/**
 * The header container stays visible while reload, number and last-updated views are hidden.
 * Loading and a null msisdn look the same here.
 */
internal fun AccountWidgetRemoteViews.withoutHeader(): AccountWidgetRemoteViews {
    setViewVisibility(R.id.header_container, View.VISIBLE)
    setViewVisibility(R.id.reload_button, View.GONE)
    setViewVisibility(R.id.msisdn_text, View.GONE)
    setViewVisibility(R.id.last_updated_text, View.GONE)
    return this
}

/**
 * A null msisdn gives the same reduced header as withoutHeader. Otherwise the number, last-updated
 * text and reload button are shown. lastUpdateText may still be null and is set as given.
 */
internal fun AccountWidgetRemoteViews.withHeader(
    msisdn: String?,
    lastUpdateText: String?,
    getWidgetSettingsIntent: GetAccountWidgetSettingsIntent,
    hasOnlyOneSubscription: Boolean,
): AccountWidgetRemoteViews {
    setViewVisibility(R.id.header_container, View.VISIBLE)
    if (msisdn == null) {
        setViewVisibility(R.id.reload_button, View.GONE)
        setViewVisibility(R.id.msisdn_text, View.GONE)
        setViewVisibility(R.id.last_updated_text, View.GONE)
    } else {
        setViewVisibility(R.id.reload_button, View.VISIBLE)
        setViewVisibility(R.id.msisdn_text, View.VISIBLE)
        setViewVisibility(R.id.last_updated_text, View.VISIBLE)

        setTextViewText(R.id.msisdn_text, msisdn)
        setTextViewText(R.id.last_updated_text, lastUpdateText)

        // Tapping the number opens settings only when there is more than one subscription. With a
        // single subscription no settings tap is set here.
        if (!hasOnlyOneSubscription) {
            setSettingsClickIntent(R.id.msisdn_text, getWidgetSettingsIntent)
        }

        // The reload button sends the same forced-refresh broadcast as the retry button on
        // retryable errors.
        setRefreshClickIntent(R.id.reload_button)
    }
    return this
}
