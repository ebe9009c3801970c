/*
 * Reads the stored session config synchronously, passes it through the updater's home-URL top-mode
 * update, and saves the returned config. The updater comes through a dagger Lazy, so it is only
 * created on the first invoke.
 */
package com.elrefen.messenger.config.usecase

import com.elrefen.commons.log.Logger
import com.elrefen.messenger.config.ioc.MVNOSessionConfigUpdater
import com.elrefen.messenger.config.repository.MVNOSessionConfigRepository
import dagger.Lazy

internal open class UpdateHomeUrlsTopMode(
    private val updaterLazy: Lazy<MVNOSessionConfigUpdater>,
    private val mvnoSessionConfigRepository: MVNOSessionConfigRepository,
) {

    open operator fun invoke() {
        Logger.d(LOG_TAG, "Updating top navigation modes")
        val updater = updaterLazy.get()
        val webAppConfig = mvnoSessionConfigRepository.retrieveSync()
        val updatedWebappConfig = updater.updateHomeUrlsTopMode(webAppConfig)
        mvnoSessionConfigRepository.saveSync(updatedWebappConfig)
    }

    private companion object {
        const val LOG_TAG = "UpdateHomeUrlTopMode"
    }
}
