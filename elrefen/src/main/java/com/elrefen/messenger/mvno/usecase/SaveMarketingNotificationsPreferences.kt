package com.elrefen.messenger.mvno.usecase

import com.elrefen.messenger.mvno.domain.repository.ioc.CommsSettingRepository
import com.elrefen.messenger.util.TimeProvider

/** Stores the marketing comms switch, stamped in seconds, to be synced with the backend. */
open class SaveMarketingNotificationsPreferences(
    private val commsSettingRepository: CommsSettingRepository,
    private val timeProvider: TimeProvider
) {
    open operator fun invoke(isChecked: Boolean) =
        commsSettingRepository.saveMarketingComms(isChecked, timeProvider.systemCurrentTimeSecs.toLong())
}
