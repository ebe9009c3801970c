/*
 * Rebuilds, from one kept widget record, the shown-data class that its WidgetType picks; the
 * record does not hold the subscription id, so the caller must pass it in.
 */
package com.elrefen.accountwidget.data.storage

import com.elrefen.accountwidget.data.BalanceWidgetInfoData
import com.elrefen.accountwidget.data.CounterData
import com.elrefen.accountwidget.data.DataCounterWidgetInfoData
import com.elrefen.accountwidget.data.DefaultWidgetInfoData
import com.elrefen.accountwidget.data.ExtraChargesData
import com.elrefen.accountwidget.data.ExtraChargesWidgetInfoData
import com.elrefen.accountwidget.data.MinuteCounterWidgetInfoData
import com.elrefen.accountwidget.data.PrepayBalanceData
import com.elrefen.accountwidget.data.UnitsCounterWidgetInfoData
import com.elrefen.accountwidget.data.WidgetInfoData
import com.elrefen.accountwidget.subscriptions.domain.WidgetType

/** One line's widget info as it is kept, with the time it was fetched; [type] says which sections it holds. */
data class WidgetInfoDO(
    val type: WidgetType,
    val lastUpdated: Long,
    val msisdn: String,
    val accountUrl: String,
    val extraCharges: ExtraChargesData? = null,
    val balance: PrepayBalanceData? = null,
    val dataCounter: CounterData? = null,
    val minuteCounter: CounterData? = null,
    val counter: CounterData? = null,
) {
    /** It holds the section that [type] needs: it is kept only then. */
    internal fun toData(subscriptionId: String): WidgetInfoData = when (type) {
        // DEFAULT passes every optional section through, nulls included, and is the only branch
        // that reads dataCounter and minuteCounter; the shared counter field is not used here.
        WidgetType.DEFAULT -> DefaultWidgetInfoData(subscriptionId, lastUpdated, msisdn, accountUrl, extraCharges, balance, dataCounter, minuteCounter)
        // DATA, MINUTE and UNITS all read the shared counter field, and checkNotNull throws
        // IllegalStateException when it is null, so a MINUTE record that holds only minuteCounter
        // still fails.
        WidgetType.DATA -> DataCounterWidgetInfoData(subscriptionId, lastUpdated, msisdn, accountUrl, checkNotNull(counter))
        WidgetType.MINUTE -> MinuteCounterWidgetInfoData(subscriptionId, lastUpdated, msisdn, accountUrl, checkNotNull(counter))
        WidgetType.UNITS -> UnitsCounterWidgetInfoData(subscriptionId, lastUpdated, msisdn, accountUrl, checkNotNull(counter))
        // An EXTRA_CHARGES record without extraCharges, or a BALANCE record without balance,
        // throws in the same way.
        WidgetType.EXTRA_CHARGES -> ExtraChargesWidgetInfoData(subscriptionId, lastUpdated, msisdn, accountUrl, checkNotNull(extraCharges))
        WidgetType.BALANCE -> BalanceWidgetInfoData(subscriptionId, lastUpdated, msisdn, accountUrl, checkNotNull(balance))
    }
}
