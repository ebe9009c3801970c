/*
 * Runs the backend check by returning the repository's API-backed promise as it is; this layer
 * does no mapping, caching or fallback.
 */
package com.elrefen.appupdate.usecase.ioc

import com.elrefen.appupdate.domain.AppUpdateDataNotFound
import com.elrefen.appupdate.domain.AppUpdateRepository
import com.elrefen.appupdate.domain.model.AppUpdateData
import com.elrefen.appupdate.usecase.CheckForAppUpdatesInAPI
import com.elrefen.deferred.Promise

class CheckForAppUpdatesInAPIInteractor(private val appUpdateRepository: AppUpdateRepository) : CheckForAppUpdatesInAPI {
    override fun execute(): Promise<AppUpdateData, AppUpdateDataNotFound, Void> = appUpdateRepository.appUpdateFromAPI
}
