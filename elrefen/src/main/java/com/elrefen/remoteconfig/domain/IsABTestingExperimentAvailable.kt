package com.elrefen.remoteconfig.domain

interface IsABTestingExperimentAvailable {
    operator fun invoke(key: ABTestingKey): Boolean
}

/**
 * An experiment is on when its remote config key holds "true".
 */
class IsABTestingExperimentAvailableImpl(private val remoteConfigBL: RemoteConfigBL) : IsABTestingExperimentAvailable {
    override fun invoke(key: ABTestingKey): Boolean = remoteConfigBL.getFromCache()[key.remoteConfigKey].toBoolean()
}
