/*
 * Answers the photos session config use case with the repository's synchronous read, which checks
 * memory first and then preferences.
 */
package com.elrefen.messenger.config.ioc

import com.elrefen.messenger.config.repository.PhotosSessionConfigRepository
import com.elrefen.messenger.config.usecase.GetPhotosSessionConfig

class GetPhotosSessionConfigInteractor(private val repository: PhotosSessionConfigRepository) : GetPhotosSessionConfig {
    override fun executeSync() = repository.retrieveSync()
}
