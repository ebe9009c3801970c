/*
 * Fetches the sessions of other devices from the repository and turns them into domain
 * DeviceSessions. A repository error is passed on unchanged as Left. On success the list is
 * filtered, converted and sorted on the injected dispatcher, and the caller gets Right with the
 * most recently used session first.
 */
package com.elrefen.managesessions.domain

import com.lordalin.platform.commons.base.Either
import com.elrefen.managesessions.data.DeviceSessionData
import com.elrefen.managesessions.data.ManageSessionError
import com.elrefen.storage.SuspendingFilterableRepository
import com.elrefen.storage.get

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

open class GetOtherDeviceSessions(
    private val repository: SuspendingFilterableRepository<DeviceSessionData, ManageSessionError, Unit>,
    private val defaultDispatcher: CoroutineDispatcher,
) {
    open suspend operator fun invoke(): Either<ManageSessionError, Collection<DeviceSession>> {
        val sessionsResult = repository.get()
        return when (sessionsResult) {
            is Either.Left -> Either.Left(sessionsResult.value)
            is Either.Right -> Either.Right(withContext(defaultDispatcher) {
                // Sessions whose lastUse is not above 0 are dropped before conversion; the rest
                // are ordered by their converted lastUse Date, latest first.
                sessionsResult.value
                    .filter { session -> session.lastUse > 0 }
                    .map(DeviceSessionData::toDeviceSession)
                    .sortedByDescending(DeviceSession::lastUse)
            })
        }
    }
}
