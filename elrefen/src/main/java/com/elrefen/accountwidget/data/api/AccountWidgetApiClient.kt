/*
 * Fetches one line's widget info and turns it into the stored form. Each client method sends the
 * same request with its own operation name and stamps the answer with a WidgetType; toStorage then
 * converts the DTO tree to data classes and keeps the result only when the number, the account
 * page and the section that type needs are all present.
 */
package com.elrefen.accountwidget.data.api

import com.elrefen.accountwidget.data.AmountData
import com.elrefen.accountwidget.data.BillingDateData
import com.elrefen.accountwidget.data.ColorData
import com.elrefen.accountwidget.data.CounterData
import com.elrefen.accountwidget.data.ExtraChargesData
import com.elrefen.accountwidget.data.GenericDataError
import com.elrefen.accountwidget.data.PrepayBalanceData
import com.elrefen.accountwidget.data.ProgressDataData
import com.elrefen.accountwidget.data.WidgetDataError
import com.elrefen.accountwidget.data.storage.WidgetInfoDO
import com.elrefen.accountwidget.subscriptions.domain.WidgetType
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.lordalin.platform.commons.base.Either

/**
 * One line's widget info of one kind ("AccountWidget.1.<operation>": names the tree doesn't give
 * beyond the client's methods). Only [subscriptionId] is sent; the operation names the method.
 */
class GetWidgetInfoApiRequest(@Transient val operation: String = "", val subscriptionId: String) :
    ApiRequest<WidgetInfoDTO>("AccountWidget", "1", operation, WidgetInfoDTO::class.java)

/**
 * Every field is nullable since the JSON may leave any out; the toData functions below turn gaps
 * into empty strings, 0.0 or dropped sections.
 */
data class AmountDTO(val amount: String?, val color: String?, val unitType: String?)

data class ProgressDataDTO(val progress: Double?, val footerText: String?, val color: String?)

data class BillingDateDTO(val text: String?, val date: String?)

data class CounterDTO(
    val title: String?,
    val subtitle: String?,
    val amount: AmountDTO?,
    val textWhenNotAmount: String?,
    val progressData: ProgressDataDTO?,
    val billingDate: BillingDateDTO?
)

data class ExtraChargesDTO(val title: String?, val amount: AmountDTO?, val billingDate: BillingDateDTO?)

data class PrepayBalanceDTO(val title: String?, val amount: AmountDTO?)

/** The backend's answer: the line's number, the account's page and the sections of the kind asked for ([type], set by the client). */
data class WidgetInfoDTO(
    val msisdn: String? = null,
    val accountUrl: String? = null,
    val extraCharges: ExtraChargesDTO? = null,
    val balance: PrepayBalanceDTO? = null,
    val dataCounter: CounterDTO? = null,
    val minuteCounter: CounterDTO? = null,
    val counter: CounterDTO? = null,
    @Transient val type: WidgetType = WidgetType.DEFAULT,
) {
    /** The info as it is kept, fetched at [lastUpdated]; null when the number, the page or the section of [type] is missing. */
    fun toStorage(lastUpdated: Long): WidgetInfoDO? {
        // The elvis returns leave toStorage at once with null when msisdn or accountUrl is
        // missing. All sections are converted whatever the type, so a DEFAULT info keeps every one
        // that is present.
        val info = WidgetInfoDO(
            type, lastUpdated, msisdn ?: return null, accountUrl ?: return null,
            extraCharges?.toData(), balance?.toData(), dataCounter?.toData(), minuteCounter?.toData(), counter?.toData()
        )
        // As an expression without else, this when must cover every WidgetType, so adding a type
        // won't compile until it gets a branch here.
        return when (type) {
            WidgetType.DEFAULT -> info
            // The three counter types are kept only when the counter field is set; dataCounter and
            // minuteCounter are not looked at for them.
            WidgetType.DATA, WidgetType.MINUTE, WidgetType.UNITS -> info.takeIf { it.counter != null }
            WidgetType.EXTRA_CHARGES -> info.takeIf { it.extraCharges != null }
            WidgetType.BALANCE -> info.takeIf { it.balance != null }
        }
    }
}

private fun AmountDTO.toData() = AmountData(amount.orEmpty(), ColorData.fromValue(color.orEmpty()), unitType.orEmpty())

private fun BillingDateDTO.toData() = BillingDateData(text.orEmpty(), date)

/**
 * A progress with no value becomes 0.0 and a missing title an empty string; subtitle,
 * textWhenNotAmount and footerText stay null.
 */
private fun CounterDTO.toData() = CounterData(
    title.orEmpty(), subtitle, amount?.toData(), textWhenNotAmount,
    progressData?.let { ProgressDataData(it.progress ?: 0.0, it.footerText, ColorData.fromValue(it.color.orEmpty())) },
    billingDate?.toData()
)

/**
 * No amount drops the whole section: for example, extraCharges with a title but no amount gives
 * null, and toStorage then returns null for an EXTRA_CHARGES answer. Balance below works alike.
 */
private fun ExtraChargesDTO.toData() = amount?.let { ExtraChargesData(title.orEmpty(), it.toData(), billingDate?.toData()) }

private fun PrepayBalanceDTO.toData() = amount?.let { PrepayBalanceData(title.orEmpty(), it.toData()) }

/** Asks the backend for a line's widget info, one method per kind of widget. */
class AccountWidgetApiClient(private val apiClient: ApiClient) {
    /**
     * Each method pairs an operation name with the WidgetType that toStorage checks; the two must
     * match for the answer to be kept.
     */
    suspend fun getDataCounterWidget(subscriptionId: String) = get("getDataCounterWidget", subscriptionId, WidgetType.DATA)

    suspend fun getMinuteCounterWidget(subscriptionId: String) = get("getMinuteCounterWidget", subscriptionId, WidgetType.MINUTE)

    suspend fun getUnitsCounterWidget(subscriptionId: String) = get("getUnitsCounterWidget", subscriptionId, WidgetType.UNITS)

    suspend fun getExtraChargesWidget(subscriptionId: String) = get("getExtraChargesWidget", subscriptionId, WidgetType.EXTRA_CHARGES)

    suspend fun getPrepayBalanceWidget(subscriptionId: String) = get("getPrepayBalanceWidget", subscriptionId, WidgetType.BALANCE)

    suspend fun getCountersAndBalanceWidget(subscriptionId: String) = get("getCountersAndBalanceWidget", subscriptionId, WidgetType.DEFAULT)

    /**
     * The JSON carries no type, as the field is transient, so a success, possibly null, is copied
     * with the requested one; any failure becomes GenericDataError with its cause dropped.
     */
    private suspend fun get(operationName: String, subscriptionId: String, type: WidgetType): Either<WidgetDataError, WidgetInfoDTO?> =
        apiClient.sendRequest(GetWidgetInfoApiRequest(operationName, subscriptionId))
            .map { it?.copy(type = type) }
            .mapLeft { GenericDataError }
}
