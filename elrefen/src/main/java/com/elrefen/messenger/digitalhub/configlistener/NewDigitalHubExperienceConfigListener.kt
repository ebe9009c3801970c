/*
 * Subscribes to monitored config changes for the new digital hub experience and passes each
 * non-null parsed config to NewDigitalHubExperienceBL as a domain object. start subscribes only
 * when the tweak check passes. Results are observed on the computation scheduler, and stop
 * disposes whatever subscription is held.
 */
package com.elrefen.messenger.digitalhub.configlistener

import com.lordalin.platform.commons.base.Either
import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag
import com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges
import com.elrefen.commons.log.Logger
import com.elrefen.messenger.digitalhub.data.NewDigitalHubExperienceBL
import com.elrefen.messenger.digitalhub.domain.IsNewDigitalHubExperienceTweakEnabled
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

class NewDigitalHubExperienceConfigListener(
    private val listenToConfigChanges: ListenToConfigChanges,
    private val newDigitalHubExperienceBL: NewDigitalHubExperienceBL,
    private val isNewDigitalHubExperienceTweakEnabled: IsNewDigitalHubExperienceTweakEnabled,
) {
    private companion object {
        private const val initialValue = 0
    }

    /**
     * Starts as an empty disposable, so calling stop before start, or after start with the tweak
     * off, has nothing to cancel.
     */
    private var subscription: Disposable = Disposables.empty()

    fun start() {
        if (isNewDigitalHubExperienceTweakEnabled()) {
            subscription = listenToConfigChanges(
                tag = MonitoredConfigTag.NEW_DIGITAL_HUB_EXPERIENCE_CONFIG,
                responseClass = NewDigitalHubExperienceConfigData::class.java
            )
                .observeOn(Schedulers.computation())
                .subscribe { result ->
                    when (result) {
                        is Either.Left -> {
                            // Errors are only logged, and no update is sent to the BL.
                            Logger.e("NewExperienceConfigListener", "Error getting new config")
                        }
                        is Either.Right -> {
                            val value = result.value
                            if (value == null) {
                                // A successful but empty result is logged and dropped rather than
                                // passed on.
                                Logger.d("NewExperienceConfigListener", "Config is null")
                            } else {
                                newDigitalHubExperienceBL.onUpdate(value.toDomain())
                            }
                        }
                    }
                }
        }
    }

    fun stop() {
        subscription.dispose()
    }
}
