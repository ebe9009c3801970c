/*
 * Switches LivePerson on or off to follow a monitored remote config flag. start subscribes to
 * boolean updates for the LivePerson config tag and handles each one on the computation scheduler.
 * stop disposes that subscription.
 */
package com.elrefen.messenger.liveperson.adapter

import com.lordalin.platform.commons.base.Either
import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag
import com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges
import com.elrefen.liveperson.LivePerson
import com.elrefen.liveperson.domain.DisableLivePerson
import com.elrefen.liveperson.domain.EnableLivePerson

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

class LivePersonConfigListener(
    private val listenToConfigChanges: ListenToConfigChanges,
    private val enableLivePerson: EnableLivePerson,
    private val disableLivePerson: DisableLivePerson,
    private val livePerson: LivePerson
) {

    /**
     * Starts as an empty disposable, so stop can be called before start without a null check.
     */
    private var configSubscription: Disposable = Disposables.empty()

    fun start() {
        configSubscription = listenToConfigChanges.invoke(
            MonitoredConfigTag.LIVE_PERSON_CONFIG,
            Boolean::class.java
        ).observeOn(Schedulers.computation()).subscribe { isLivePersonEnabled: Either<Unit, Boolean> ->
            when (isLivePersonEnabled.getOrNull()) {
                // Enabling runs before init, and every true update repeats both calls.
                true -> {
                    enableLivePerson()
                    livePerson.init()
                }
                // A value that getOrNull cannot supply is treated like false and disables
                // LivePerson.
                false, null -> disableLivePerson()
            }
        }
    }

    fun stop() {
        // Once disposed, later config updates no longer reach enable or disable.
        configSubscription.dispose()
    }
}
