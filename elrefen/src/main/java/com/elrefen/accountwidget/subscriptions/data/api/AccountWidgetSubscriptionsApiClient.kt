package com.elrefen.accountwidget.subscriptions.data.api

import com.elrefen.accountwidget.subscriptions.data.SubscriptionOptionJsonModel
import com.elrefen.accountwidget.subscriptions.data.WidgetSubscriptionDataError
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.lordalin.platform.commons.base.Either

/** The account's lines that a widget can show ("AccountWidget.1.getSubscriptions": a name the tree doesn't give). */
class GetWidgetSubscriptionsApiRequest :
    ApiRequest<SubscriptionOptionsResponseDTO>("AccountWidget", "1", "getSubscriptions", SubscriptionOptionsResponseDTO::class.java)

data class SubscriptionOptionsResponseDTO(val subscriptions: List<SubscriptionOptionJsonModel> = emptyList())

/** Asks the backend for the lines of the account that the account widget can show. */
class AccountWidgetSubscriptionsApiClient(private val apiClient: ApiClient) {
    suspend fun get(): Either<WidgetSubscriptionDataError, SubscriptionOptionsResponseDTO?> =
        apiClient.sendRequest(GetWidgetSubscriptionsApiRequest()).mapLeft { WidgetSubscriptionDataError.RequestFailed }
}
