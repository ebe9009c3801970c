/*
 * Converts the chosen sessions to data form and passes them to the repository's delete, returning
 * its error result.
 */
package com.elrefen.managesessions.domain

import com.elrefen.managesessions.data.ManageSessionError

internal suspend fun CloseSessions.deleteSessions(devices: Set<DeviceSession>): ManageSessionError? =
    repository.delete(devices.map(DeviceSession::toDeviceSessionData))
