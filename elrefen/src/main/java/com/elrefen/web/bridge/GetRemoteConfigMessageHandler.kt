/*
 * Answers a web bridge request for remote configuration by taking the first config emitted,
 * switching to the main thread and replying with all of its keys, or with an internal error
 * carrying the failure message.
 */
package com.elrefen.web.bridge

import com.elrefen.remoteconfig.domain.GetRemoteConfig
import com.elrefen.remoteconfig.domain.RemoteConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class GetRemoteConfigMessageHandler(
    private val webMessageSender: WebMessageSender,
    private val getRemoteConfig: GetRemoteConfig
) : MessageHandler<Empty> {

    override fun handle(message: Message<Empty>) {
        lateinit var subscription: Disposable
        subscription = getRemoteConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .take(1)
            .doOnError {
                webMessageSender.sendMessage(
                    message.errorResponse(ErrorType.INTERNAL_ERROR, it.message ?: "Unexpected Error")
                )
            }
            .subscribe({
                subscription.dispose()
                webMessageSender.sendMessage(message.response(it.toResponse()))
            }, { })
    }

    private fun RemoteConfig.toResponse() = RemoteConfigResponse(allKeys)
}
