/*
 * Connects the consents-gathering listener to config change notifications. start subscribes to the
 * consents-gathering config tag and passes each received value, or null, to the consents URL
 * setter on the computation scheduler. stop disposes that subscription.
 */
package com.elrefen.messenger.consentsgathering

import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag
import com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges
import com.elrefen.consentsgathering.ConsentsGatheringListener
import com.elrefen.consentsgathering.domain.SetConsentsGatheringUrl
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

internal class ConsentsGatheringListenerAdapter(
    private val listenToConfigChanges: ListenToConfigChanges,
    private val setConsentsGatheringUrl: SetConsentsGatheringUrl,
) : ConsentsGatheringListener {

    /**
     * Begins as an empty disposable, so stop can be called before any start.
     */
    private var configSubscription: Disposable = Disposables.empty()

    override fun start() {
        configSubscription = listenToConfigChanges(
            tag = MonitoredConfigTag.CONSENTS_GATHERING,
            responseClass = String::class.java,
        ).observeOn(Schedulers.computation()).subscribe {
            // getOrNull hands the setter null instead of a value when an item carries none.
            setConsentsGatheringUrl(it.getOrNull())
        }
    }

    override fun stop() {
        configSubscription.dispose()
    }
}
