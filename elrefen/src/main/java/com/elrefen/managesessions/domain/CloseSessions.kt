package com.elrefen.managesessions.domain

import com.elrefen.managesessions.data.DeviceSessionData
import com.elrefen.managesessions.data.ManageSessionError
import com.elrefen.storage.SuspendingFilterableRepository

/**
 * Closes the given sessions of other devices; null when they were closed.
 */
open class CloseSessions(
    internal val repository: SuspendingFilterableRepository<DeviceSessionData, ManageSessionError, Unit>
) {
    open suspend operator fun invoke(devices: Set<DeviceSession>): ManageSessionError? = deleteSessions(devices)
}
