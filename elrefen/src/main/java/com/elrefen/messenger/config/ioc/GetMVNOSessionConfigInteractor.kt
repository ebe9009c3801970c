/*
 * Answers the MVNO session config use case straight from its repository. execute returns the
 * repository's promise, and executeSync returns its blocking read.
 */
package com.elrefen.messenger.config.ioc

import com.elrefen.messenger.config.repository.MVNOSessionConfigRepository
import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig

/** Reads the MVNO session config from its repository. */
class GetMVNOSessionConfigInteractor(private val repository: MVNOSessionConfigRepository) : GetMVNOSessionConfig {
    override fun execute() = repository.retrieve()
    override fun executeSync() = repository.retrieveSync()
}
