package com.elrefen.loyalty.subscriptionflow.usecase.action

import com.elrefen.loyalty.subscriptionflow.data.repository.ActionData
import com.elrefen.loyalty.subscriptionflow.data.repository.UrlActionData
import com.elrefen.loyalty.subscriptionflow.usecase.OpenUrl
import javax.inject.Provider

/** Carries out a flow's action: a URL action opens its URL. */
open class ResolveAction(private val openUrlProvider: Provider<OpenUrl>) {
    open operator fun invoke(action: ActionData) = when (action) {
        is UrlActionData -> openUrlProvider.get()(action.url)
    }
}
