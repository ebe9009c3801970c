/*
 * Extracts flow-control and state header values from incoming highway messages and exposes them as
 * (header name, value) pairs. start only builds the observable and subscribes to nothing itself.
 * headers() must not be called before start, because the lateinit field would still be
 * uninitialised and reading it throws.
 */
package com.elrefen.apiclient.core.highway.capabilities

import com.elrefen.apiclient.core.highway.ApiHighway
import com.elrefen.apiclient.core.highway.ApiHighwayEvent
import com.elrefen.apiclient.core.highway.IncomingMessage
import com.elrefen.json.MoshiJson

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

open class Headers(
    private val moshiJson: MoshiJson
) : Capability {
    override fun start(apiHighway: ApiHighway, observable: Observable<ApiHighwayEvent>) {
        // Nothing subscribes to highway events until headers() is subscribed. Each subscriber gets
        // its own upstream subscription, disposed when that subscriber disposes.
        observableHeaders = Observable.create { emitter ->
            val upstream = observable
                .filter { it is IncomingMessage }
                .map { it as IncomingMessage }
                .filter { it.message.isNotEmpty() }
                .subscribe { handle(it, emitter) }
            emitter.setDisposable(upstream)

        }
    }

    private lateinit var observableHeaders: Observable<Pair<String, String>>

    private fun handle(
        message: IncomingMessage,
        emitter: ObservableEmitter<Pair<String, String>>
    ) {
        // A message that does not parse, or that carries no headers, emits nothing; a single
        // message can emit up to two pairs, with flow control always before state.
        val notificationMessage = moshiJson.fromJson<NotificationMessage>(message.message)

        notificationMessage?.headers?.let { headers ->
            headers.flowControl?.let {
                emitter.onNext(FLOWCONTROL_HEADER to it)
            }

            headers.stateHeader?.let {
                emitter.onNext(STATE_HEADER to it)
            }
        }
    }

    fun headers(): Observable<Pair<String, String>> = observableHeaders

    companion object {
        private const val INITIAL_INDEX = 0
        private const val FLOWCONTROL_HEADER = "X-Elrefen-FlowControl"
        private const val STATE_HEADER = "X-Elrefen-State"
    }
}
