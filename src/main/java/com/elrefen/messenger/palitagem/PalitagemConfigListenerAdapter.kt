/*
 * Forwards the PALITAGEM_EVENTS_BATCH_SIZE config value to SetPalitagemEventsBatchSize while
 * started. start subscribes to that tag's changes, and stop disposes the subscription.
 */
package com.elrefen.messenger.palitagem

import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag
import com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges
import com.elrefen.palitagem.PalitagemConfigListener
import com.elrefen.palitagem.domain.SetPalitagemEventsBatchSize

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

class PalitagemConfigListenerAdapter (
    private val listenToConfigChanges: ListenToConfigChanges,
    private val setEventsBatchSize: SetPalitagemEventsBatchSize
) : PalitagemConfigListener {
    /**
     * Starts as an empty Disposable, so calling stop before start disposes nothing.
     */
    private var disposable: Disposable = Disposables.empty()

    override fun start() {
        disposable = listenToConfigChanges(
            tag = MonitoredConfigTag.PALITAGEM_EVENTS_BATCH_SIZE,
            valueType = Int::class.java
        )
            .observeOn(Schedulers.computation())
            .subscribe {
                // Each emission reaches the setter on a computation-scheduler thread. getOrNull
                // may pass null to the setter.
                setEventsBatchSize(it.getOrNull())
            }
    }

    override fun stop() {
        disposable.dispose()
    }
}
