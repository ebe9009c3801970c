package com.elrefen.messenger.config.usecase

import com.elrefen.messenger.config.domain.PhotosSessionConfig

/** The account's photos session config (where its public photos are), as the session info gave it. */
interface GetPhotosSessionConfig {
    fun executeSync(): PhotosSessionConfig
}
