/*
 * Listens for changes to the Adobe statistics config and passes each new value to
 * setAdobeStatisticConfig as a domain object. start() subscribes to the config stream and handles
 * results on the computation scheduler. stop() disposes that subscription.
 */
package com.elrefen.messenger.adobe.configlistener

import com.elrefen.adobe.domain.SetAdobeStatisticConfig
import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag
import com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

internal class AdobeStatisticsConfigListener constructor(
    private val listenToConfigChanges: ListenToConfigChanges,
    private val setAdobeStatisticConfig: SetAdobeStatisticConfig
) {

    /**
     * Starts empty, so calling stop() before start() has nothing to dispose.
     */
    private var subscription: Disposable = Disposables.empty()

    fun start() {
        // A result that carries no value makes getOrNull() return null, and null is passed on to
        // setAdobeStatisticConfig.
        subscription = listenToConfigChanges(MonitoredConfigTag.ADOBE_STATISTICS_CONFIG, AdobeStatisticsConfigData::class.java)
            .observeOn(Schedulers.computation())
            .subscribe { result -> setAdobeStatisticConfig(result.getOrNull()?.toDomain()) }
    }

    fun stop() {
        subscription.dispose()
    }

}
