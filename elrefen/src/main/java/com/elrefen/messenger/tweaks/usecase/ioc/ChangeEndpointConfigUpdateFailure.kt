package com.elrefen.messenger.tweaks.usecase.ioc

import com.elrefen.messenger.login.network.GetSessionInfoFailedException

import kotlin.jvm.internal.Lambda

internal class ChangeEndpointConfigUpdateFailure : Lambda<Exception>(1), Function1<GetSessionInfoFailedException, Exception> {
    /**
     * Keeps the cause's message but records that the endpoint was already set.
     */
    override fun invoke(cause: GetSessionInfoFailedException): Exception =
        Exception("Endpoint set, but config update failed!: ${cause.message}")
}
