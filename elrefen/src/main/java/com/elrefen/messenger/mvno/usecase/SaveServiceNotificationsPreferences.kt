package com.elrefen.messenger.mvno.usecase

import com.elrefen.messenger.mvno.domain.repository.ioc.CommsSettingRepository
import com.elrefen.messenger.util.TimeProvider

/** Stores the service comms switch, stamped in seconds, to be synced with the backend. */
open class SaveServiceNotificationsPreferences(
    private val commsSettingRepository: CommsSettingRepository,
    private val timeProvider: TimeProvider
) {
    open operator fun invoke(isChecked: Boolean) =
        commsSettingRepository.saveServiceComms(isChecked, timeProvider.systemCurrentTimeSecs.toLong())
}
