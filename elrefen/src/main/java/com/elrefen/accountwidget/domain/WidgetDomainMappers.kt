/*
 * Turns widget data records and data-layer errors into domain widgets and domain errors. Each
 * WidgetInfoData subtype maps to one widget type, and every counter, whether standalone or part of
 * a default widget, goes through createCounterWidget, which picks the counter kind from the fields
 * that are present. Both error mappers are `when` expressions without an else branch, so the
 * compiler requires a branch for every error subtype here.
 */
package com.elrefen.accountwidget.domain

import com.elrefen.accountwidget.data.BalanceError
import com.elrefen.accountwidget.data.BalanceWidgetInfoData
import com.elrefen.accountwidget.data.CounterData
import com.elrefen.accountwidget.data.CounterError
import com.elrefen.accountwidget.data.DataCounterWidgetInfoData
import com.elrefen.accountwidget.data.DefaultWidgetInfoData
import com.elrefen.accountwidget.data.EmptyWidgetInfoError
import com.elrefen.accountwidget.data.ExtraChargesError
import com.elrefen.accountwidget.data.ExtraChargesWidgetInfoData
import com.elrefen.accountwidget.data.GenericDataError
import com.elrefen.accountwidget.data.MinuteCounterWidgetInfoData
import com.elrefen.accountwidget.data.NoMsisdns
import com.elrefen.accountwidget.data.NotFound
import com.elrefen.accountwidget.data.UnitsCounterWidgetInfoData
import com.elrefen.accountwidget.data.WidgetDataError
import com.elrefen.accountwidget.data.WidgetInfoData
import com.elrefen.accountwidget.subscriptions.domain.AccountNotFoundDuringSubscription
import com.elrefen.accountwidget.subscriptions.domain.NoWidgetSubscriptionsFound
import com.elrefen.accountwidget.subscriptions.domain.WidgetSubscriptionError
import com.elrefen.accountwidget.subscriptions.domain.WidgetSubscriptionServiceError

/**
 * Branch order matters: amount is checked before progressData, so the later branches can read
 * data.amount without a null check. A counter with no amount is treated as unlimited even if it
 * has progress data.
 */
fun createCounterWidget(
    lastUpdated: Long,
    msisdn: String,
    accountUrl: String,
    data: CounterData,
    useCounterSubtitle: Boolean
): CounterWidget = when {
    // Unlimited counters carry no lastUpdated, and a missing text or billing date becomes an empty
    // string.
    data.amount == null -> UnlimitedCounterWidget(
        msisdn,
        accountUrl,
        data.title,
        data.textWhenNotAmount ?: "",
        data.billingDate?.toString() ?: ""
    )
    // An amount without progress data keeps only the value and unit, with no percentage or billing
    // date. Otherwise the progress fraction is scaled to a whole percentage by truncation, so
    // 0.756 becomes 75.
    data.progressData == null -> WithoutLimitCounterWidget(
        lastUpdated,
        msisdn,
        accountUrl,
        data.title,
        data.amount.amount,
        data.amount.unitType
    )
    else -> ProgressCounterWidget(
        lastUpdated,
        msisdn,
        accountUrl,
        data.title,
        data.amount.amount,
        data.amount.unitType,
        (data.progressData.progress * 100).toInt(),
        data.progressData.color,
        if (useCounterSubtitle) {
            // Standalone counters use the counter's subtitle here, while counters inside a default
            // widget pass false and use the progress footer text instead.
            data.subtitle ?: ""
        } else {
            data.progressData.footerText ?: ""
        },
        data.billingDate?.toString() ?: ""
    )
}

/**
 * hasOnlyOneSubscription only reaches DefaultWidget; every other widget type ignores it.
 */
internal fun WidgetInfoData.toDomain(hasOnlyOneSubscription: Boolean): Widget = when (this) {
    is ExtraChargesWidgetInfoData -> ExtraChargesWidget(
        lastUpdated,
        msisdn,
        accountUrl,
        extraCharges.title,
        extraCharges.amount.toString(),
        extraCharges.amount.color,
        extraCharges.billingDate?.toString() ?: ""
    )
    is BalanceWidgetInfoData -> BalanceWidget(
        lastUpdated,
        msisdn,
        accountUrl,
        balance.title,
        balance.amount.toString(),
        balance.amount.color
    )
    is DataCounterWidgetInfoData -> createCounterWidget(
        lastUpdated,
        msisdn,
        accountUrl,
        counter,
        useCounterSubtitle = true
    )
    is MinuteCounterWidgetInfoData -> createCounterWidget(
        lastUpdated,
        msisdn,
        accountUrl,
        counter,
        useCounterSubtitle = true
    )
    is UnitsCounterWidgetInfoData -> createCounterWidget(
        lastUpdated,
        msisdn,
        accountUrl,
        counter,
        useCounterSubtitle = true
    )
    is DefaultWidgetInfoData -> {
        // Each part of the default widget is optional: a missing response leaves that slot null
        // instead of failing the whole widget.
        val minutesWidget = minuteCounterResponse?.let { minute ->
            createCounterWidget(
                lastUpdated,
                msisdn,
                accountUrl,
                minute,
                useCounterSubtitle = false
            )
        }

        val dataWidget = dataCounterResponse?.let { data ->
            createCounterWidget(
                lastUpdated,
                msisdn,
                accountUrl,
                data,
                useCounterSubtitle = false
            )
        }

        val balanceWidget = balanceResponse?.let { balance ->
            Balance(
                balance.title,
                balance.amount.toString(),
                balance.amount.color
            )
        }

        val extraCharges = extraChargesResponse?.let { extraCharges ->
            ExtraCharges(
                extraCharges.title,
                extraCharges.amount.toString(),
                extraCharges.amount.color
            )
        }

        // The billing date is taken only from the extra charges response. Without extra charges,
        // the default widget has no billing date even when a counter has one, and a present
        // billing date with no date becomes an empty string.
        val billingDate = extraChargesResponse?.billingDate?.let { billingDate ->
            BillingDate(
                billingDate.text,
                billingDate.date ?: ""
            )
        }

        DefaultWidget(
            lastUpdated,
            msisdn,
            accountUrl,
            minutesWidget,
            dataWidget,
            balanceWidget,
            extraCharges,
            billingDate,
            hasOnlyOneSubscription
        )
    }
}

/**
 * A failure in any single widget's own source (extra charges, balance or counter) maps to
 * SubscriptionChangedError rather than to a retry.
 */
internal fun WidgetDataError.toDomain(): WidgetError = when (this) {
    NotFound -> LoggedOut
    NoMsisdns -> NoRetryableError
    ExtraChargesError -> SubscriptionChangedError
    BalanceError -> SubscriptionChangedError
    CounterError -> SubscriptionChangedError
    // GenericDataError is the only data error that maps to RetryableError.
    GenericDataError -> RetryableError
    EmptyWidgetInfoError -> NoRetryableError
}

/**
 * These overlap with the data error mapping: both kinds of missing account map to LoggedOut,
 * and both kinds of empty result map to NoRetryableError.
 */
internal fun WidgetSubscriptionError.toDomain(): WidgetError = when (this) {
    WidgetSubscriptionServiceError -> RetryableError
    NoWidgetSubscriptionsFound -> NoRetryableError
    AccountNotFoundDuringSubscription -> LoggedOut
}
