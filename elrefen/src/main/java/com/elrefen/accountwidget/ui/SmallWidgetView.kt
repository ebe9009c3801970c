/*
 * Builds the small account widget's RemoteViews with chainable extension functions, each of which
 * returns its receiver. Content renderers first hide all ten content containers and then reveal
 * one, so the last content call decides what is shown. Header, footer and loading views are
 * toggled by their own functions. Click targets are PendingIntents whose request code is the
 * widget id: refresh buttons broadcast a forced update to SmallAccountWidgetProvider, settings
 * targets open this widget's settings activity, and the other targets open the app. Values with
 * two colors use paired views, one per ColorData, and only the matching one is visible.
 */
package com.elrefen.accountwidget.ui


import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.elrefen.accountwidget.adapter.GetOpenAppFromWidgetIntent
import com.elrefen.accountwidget.data.ColorData
import com.elrefen.accountwidget.domain.BalanceWidget
import com.elrefen.accountwidget.domain.ClosedSessionError
import com.elrefen.accountwidget.domain.ExtraChargesWidget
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
 * Hides the ten content containers and leaves the header, footer, loading and main containers
 * alone. Every content renderer calls this first, so only the container it then reveals stays
 * visible. For example, withBalance after withError leaves only balance_container shown.
 */
fun SmallAccountWidgetRemoteViews.hideAllContainers() {
    setViewVisibility(R.id.without_limit_container, View.GONE)
    setViewVisibility(R.id.unlimited_container, View.GONE)
    setViewVisibility(R.id.progress_container, View.GONE)
    setViewVisibility(R.id.extra_charges_container, View.GONE)
    setViewVisibility(R.id.balance_container, View.GONE)
    setViewVisibility(R.id.auth_error_container, View.GONE)
    setViewVisibility(R.id.no_retryable_error_container, View.GONE)
    setViewVisibility(R.id.retryable_error_container, View.GONE)
    setViewVisibility(R.id.subscription_error_container, View.GONE)
    setViewVisibility(R.id.no_package_error_container, View.GONE)
}

/**
 * Makes viewId open the settings activity for this widget. The widget id is the request code,
 * which keeps each widget's PendingIntent apart because extras alone do not distinguish
 * PendingIntents. FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent.
 */
fun SmallAccountWidgetRemoteViews.bindSettingsClick(viewId: Int, getWidgetSettingsIntent: GetSmallAccountWidgetSettingsIntent) {
    setOnClickPendingIntent(
        viewId,
        PendingIntent.getActivity(
            widgetContext.context,
            widgetContext.widgetId,
            getWidgetSettingsIntent(widgetContext.widgetId),
            PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag()
        )
    )
}

/**
 * Makes viewId send ACTION_APPWIDGET_UPDATE to SmallAccountWidgetProvider for this one widget
 * only, with force_refresh set to true. The reload button and the retry button both use this
 * function.
 */
fun SmallAccountWidgetRemoteViews.bindRefreshClick(viewId: Int) {
    val intent = Intent(widgetContext.context, SmallAccountWidgetProvider::class.java).apply {
        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetContext.widgetId))
        putExtra("force_refresh", true)
    }
    // FLAG_CANCEL_CURRENT drops any earlier broadcast PendingIntent with the same request code and
    // an equal intent, then creates a new one.
    setOnClickPendingIntent(
        viewId,
        PendingIntent.getBroadcast(
            widgetContext.context,
            widgetContext.widgetId,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT.withImmutableFlag()
        )
    )
}

/**
 * An amount has a normal TextView and a warning TextView. The text goes only to the view that
 * matches widgetColor, which is shown while the other is hidden; for example, WARNING writes
 * viewWarning and sets viewNormal to GONE. This is declared on plain RemoteViews, so it needs no
 * widget context.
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
/**
 * Shows only the balance container, with its title and an amount whose color variant follows
 * amountColor.
 */
fun SmallAccountWidgetRemoteViews.withBalance(widget: BalanceWidget): SmallAccountWidgetRemoteViews {
    hideAllContainers()
    setViewVisibility(R.id.balance_container, View.VISIBLE)
    setTextViewText(R.id.balance_title_text, widget.title)
    setAmount(widget.amount, widget.amountColor, R.id.balance_amount_text_normal, R.id.balance_amount_text_warning)
    return this
}

/**
 * Renders one error state in its own container and binds the click action that state's button
 * needs.
 */
fun SmallAccountWidgetRemoteViews.withError(
    error: WidgetError,
    getOpenAppFromWidgetIntent: GetOpenAppFromWidgetIntent,
    getWidgetSettingsIntent: GetSmallAccountWidgetSettingsIntent
): SmallAccountWidgetRemoteViews {
    hideAllContainers()
    // This when is used as an expression through exhaustive, so it must cover every WidgetError
    // case. A new case will not compile until it gets a branch here.
    when (error) {
        // Signed-out state: the button opens the app with the intent built by calling
        // getOpenAppFromWidgetIntent without arguments.
        LoggedOut -> {
            setViewVisibility(R.id.auth_error_container, View.VISIBLE)
            setTextViewText(
                R.id.auth_error_text,
                widgetContext.context.getString(R.string.account_widget_logged_out_error_message)
            )
            setTextViewText(
                R.id.auth_error_button,
                widgetContext.context.getString(R.string.account_widget_logged_out_error_button)
            )
            setOnClickPendingIntent(
                R.id.auth_error_button,
                PendingIntent.getActivity(
                    widgetContext.context,
                    widgetContext.widgetId,
                    getOpenAppFromWidgetIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag()
                )
            )
        }
        // Shows a title and a subtitle only. No click action is bound, so this state offers no
        // action.
        NoRetryableError -> {
            setViewVisibility(R.id.no_retryable_error_container, View.VISIBLE)
            setTextViewText(
                R.id.no_retryable_error_title,
                widgetContext.context.getString(R.string.account_widget_no_retryable_error_title)
            )
            setTextViewText(
                R.id.no_retryable_error_subtitle,
                widgetContext.context.getString(R.string.account_widget_no_retryable_error_subtitle)
            )
        }
        // Both cases share the retry layout. Its button sends the same forced refresh broadcast as
        // the footer reload button.
        RetryableError, NetworkError -> {
            setViewVisibility(R.id.retryable_error_container, View.VISIBLE)
            setTextViewText(
                R.id.retryable_error_text,
                widgetContext.context.getString(R.string.account_widget_retryable_error_title)
            )
            setTextViewText(
                R.id.retryable_error_button,
                widgetContext.context.getString(R.string.generic_retry)
            )
            bindRefreshClick(R.id.retryable_error_button)
        }
        // This case and the next two reuse subscription_error_container and differ only in their
        // strings. Each button opens this widget's settings activity.
        SubscriptionChangedError -> {
            setViewVisibility(R.id.subscription_error_container, View.VISIBLE)
            setTextViewText(
                R.id.subscription_error_title_text,
                widgetContext.context.getString(R.string.account_widget_subscription_changed_error_title)
            )
            setTextViewText(
                R.id.subscription_error_subtitle_text,
                widgetContext.context.getString(R.string.account_widget_subscription_changed_error_subtitle)
            )
            setTextViewText(
                R.id.subscription_error_button,
                widgetContext.context.getString(R.string.account_widget_subscription_changed_error_button)
            )
            bindSettingsClick(R.id.subscription_error_button, getWidgetSettingsIntent)
        }
        SubscriptionNotFoundError -> {
            setViewVisibility(R.id.subscription_error_container, View.VISIBLE)
            setTextViewText(
                R.id.subscription_error_title_text,
                widgetContext.context.getString(R.string.account_widget_subscription_not_found_error_title)
            )
            setTextViewText(
                R.id.subscription_error_subtitle_text,
                widgetContext.context.getString(R.string.account_widget_subscription_not_found_error_subtitle)
            )
            setTextViewText(
                R.id.subscription_error_button,
                widgetContext.context.getString(R.string.account_widget_subscription_not_found_error_button)
            )
            bindSettingsClick(R.id.subscription_error_button, getWidgetSettingsIntent)
        }
        ClosedSessionError -> {
            setViewVisibility(R.id.subscription_error_container, View.VISIBLE)
            setTextViewText(
                R.id.subscription_error_title_text,
                widgetContext.context.getString(R.string.account_widget_closed_session_title)
            )
            setTextViewText(
                R.id.subscription_error_subtitle_text,
                widgetContext.context.getString(R.string.account_widget_closed_session_subtitle)
            )
            setTextViewText(
                R.id.subscription_error_button,
                widgetContext.context.getString(R.string.account_widget_closed_session_button)
            )
            bindSettingsClick(R.id.subscription_error_button, getWidgetSettingsIntent)
        }
        // As with LoggedOut, the button opens the app, but it sits inside
        // no_package_error_container.
        PackageNotFound -> {
            setViewVisibility(R.id.no_package_error_container, View.VISIBLE)
            setTextViewText(
                R.id.no_package_error_text,
                widgetContext.context.getString(R.string.account_widget_package_not_found_error_message)
            )
            setTextViewText(
                R.id.no_package_error_button,
                widgetContext.context.getString(R.string.account_widget_package_not_found_error_button)
            )
            setOnClickPendingIntent(
                R.id.no_package_error_button,
                PendingIntent.getActivity(
                    widgetContext.context,
                    widgetContext.widgetId,
                    getOpenAppFromWidgetIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag()
                )
            )
        }
    }.exhaustive
    // Returns the receiver so that further builders can be chained.
    return this
}

/**
 * Same as withBalance, plus the billing date text.
 */
fun SmallAccountWidgetRemoteViews.withExtraCharges(widget: ExtraChargesWidget): SmallAccountWidgetRemoteViews {
    hideAllContainers()
    setViewVisibility(R.id.extra_charges_container, View.VISIBLE)
    setTextViewText(R.id.extra_charges_title_text, widget.title)
    setAmount(widget.amount, widget.amountColor, R.id.extra_charges_amount_text_normal, R.id.extra_charges_amount_text_warning)
    setTextViewText(R.id.extra_charges_date_text, widget.billingDate)
    return this
}

/**
 * Footer for counters that show a last-updated time. It binds the reload button, shows
 * last_updated_text and hides unlimited_date_text. withUnlimitedFooter does the reverse, so
 * whichever runs last decides which text is shown.
 */
fun SmallAccountWidgetRemoteViews.withFooter(lastUpdateText: String): SmallAccountWidgetRemoteViews {
    bindRefreshClick(R.id.reload_button)
    setViewVisibility(R.id.footer_container, View.VISIBLE)
    setViewVisibility(R.id.reload_button, View.VISIBLE)
    setViewVisibility(R.id.last_updated_text, View.VISIBLE)
    setViewVisibility(R.id.unlimited_date_text, View.GONE)
    setTextViewText(R.id.last_updated_text, lastUpdateText)
    return this
}

/**
 * A null msisdn hides the number. Otherwise the number is shown, and tapping it opens this
 * widget's settings. The header container is made visible in both cases.
 */
fun SmallAccountWidgetRemoteViews.withHeader(
    msisdn: String?,
    getWidgetSettingsIntent: GetSmallAccountWidgetSettingsIntent
): SmallAccountWidgetRemoteViews {
    setViewVisibility(R.id.header_container, View.VISIBLE)
    if (msisdn == null) {
        setViewVisibility(R.id.msisdn_text, View.GONE)
    } else {
        setViewVisibility(R.id.msisdn_text, View.VISIBLE)
        setTextViewText(R.id.msisdn_text, msisdn)
        bindSettingsClick(R.id.msisdn_text, getWidgetSettingsIntent)
    }
    return this
}

/**
 * Tapping main_container opens the app with the intent built from accountUrl. This call uses the
 * widget id as its request code, like the other getActivity calls.
 */
fun SmallAccountWidgetRemoteViews.withListenerToAccount(
    accountUrl: String,
    getOpenAppFromWidgetIntent: GetOpenAppFromWidgetIntent
): SmallAccountWidgetRemoteViews {
    setOnClickPendingIntent(
        R.id.main_container,
        PendingIntent.getActivity(
            widgetContext.context,
            widgetContext.widgetId,
            getOpenAppFromWidgetIntent(accountUrl),
            PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag()
        )
    )
    return this
}

/**
 * While loading, the number, the footer and every content container are hidden, so any content set
 * before this call is cleared. With false, only loading_container is hidden and the other views
 * keep their state, so content, header and footer need separate calls.
 */
fun SmallAccountWidgetRemoteViews.withLoadingState(isLoading: Boolean): SmallAccountWidgetRemoteViews {
    if (isLoading) {
        setViewVisibility(R.id.loading_container, View.VISIBLE)
        // withoutHeader hides the number but sets header_container to visible.
        withoutHeader()
        withoutFooter()
        hideAllContainers()
    } else {
        setViewVisibility(R.id.loading_container, View.GONE)
    }
    return this
}

/**
 * Shows the progress container with its amount, unit, caption and billing date. The bar's maximum
 * is 100, so widget.progress acts as a percentage: a value of 40 fills 40% of the bar.
 */
fun SmallAccountWidgetRemoteViews.withProgress(widget: ProgressCounterWidget): SmallAccountWidgetRemoteViews {
    hideAllContainers()
    setViewVisibility(R.id.progress_container, View.VISIBLE)
    setTextViewText(R.id.progress_amount_text, widget.amount)
    setTextViewText(R.id.progress_unit_type_text, widget.amountUnitType)
    setTextViewText(R.id.progress_subtitle_text, widget.progressText)
    setTextViewText(R.id.billing_text, widget.billingDate)
    // There is one bar per color. Only the bar that matches progressColor is shown and receives
    // the value, and the hidden bar keeps its earlier progress.
    when(widget.progressColor) {
        ColorData.NORMAL -> {
            setViewVisibility(R.id.normal_progress_bar, View.VISIBLE)
            setViewVisibility(R.id.warning_progress_bar, View.GONE)
            // The final false makes the bar determinate, so it is drawn at the given progress.
            setProgressBar(R.id.normal_progress_bar, 100, widget.progress, false)
        }
        ColorData.WARNING -> {
            setViewVisibility(R.id.normal_progress_bar, View.GONE)
            setViewVisibility(R.id.warning_progress_bar, View.VISIBLE)
            setProgressBar(R.id.warning_progress_bar, 100, widget.progress, false)
        }
    }
    return this
}

/**
 * Shows the unlimited container with its title and text; this state has no amount and no color
 * variant.
 */
fun SmallAccountWidgetRemoteViews.withUnlimited(widget: UnlimitedCounterWidget): SmallAccountWidgetRemoteViews {
    hideAllContainers()
    setViewVisibility(R.id.unlimited_container, View.VISIBLE)
    setTextViewText(R.id.unlimited_title_text, widget.title)
    setTextViewText(R.id.unlimited_text, widget.unlimitedText)
    return this
}

/**
 * The reverse of withFooter: it shows unlimited_date_text with dateText and hides
 * last_updated_text, and it still binds the reload button.
 */
fun SmallAccountWidgetRemoteViews.withUnlimitedFooter(dateText: String): SmallAccountWidgetRemoteViews {
    bindRefreshClick(R.id.reload_button)
    setViewVisibility(R.id.footer_container, View.VISIBLE)
    setViewVisibility(R.id.reload_button, View.VISIBLE)
    setViewVisibility(R.id.last_updated_text, View.GONE)
    setViewVisibility(R.id.unlimited_date_text, View.VISIBLE)
    setTextViewText(R.id.unlimited_date_text, dateText)
    return this
}

/**
 * Shows the no-limit container with its title, amount and unit, all as given strings and with no
 * color variant.
 */
fun SmallAccountWidgetRemoteViews.withWithoutLimit(widget: WithoutLimitCounterWidget): SmallAccountWidgetRemoteViews {
    hideAllContainers()
    setViewVisibility(R.id.without_limit_container, View.VISIBLE)
    setTextViewText(R.id.without_limit_title_text, widget.title)
    setTextViewText(R.id.without_limit_amount_text, widget.amount)
    setTextViewText(R.id.without_limit_unit_type_text, widget.amountUnitType)
    return this
}

/**
 * Hides the footer and the reload button. Any click binding from an earlier footer call is only
 * hidden, not removed.
 */
fun SmallAccountWidgetRemoteViews.withoutFooter() = apply {
    setViewVisibility(R.id.footer_container, View.GONE)
    setViewVisibility(R.id.reload_button, View.GONE)
}

/**
 * Hides only the msisdn text and sets header_container to visible. Like withoutFooter, it uses
 * apply, so it returns the receiver.
 */
fun SmallAccountWidgetRemoteViews.withoutHeader() = apply {
    setViewVisibility(R.id.header_container, View.VISIBLE)
    setViewVisibility(R.id.msisdn_text, View.GONE)
}
