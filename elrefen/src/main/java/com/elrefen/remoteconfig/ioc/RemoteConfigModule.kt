/*
 * Dagger module binding IsABTestingExperimentAvailable to its implementation, so injection points
 * receive IsABTestingExperimentAvailableImpl.
 */
package com.elrefen.remoteconfig.ioc

import com.elrefen.remoteconfig.domain.IsABTestingExperimentAvailable
import com.elrefen.remoteconfig.domain.IsABTestingExperimentAvailableImpl
import dagger.Module
import dagger.Provides

@Module
class RemoteConfigModule {
    @Provides
    fun provideIsABTestingExperimentAvailable(impl: IsABTestingExperimentAvailableImpl): IsABTestingExperimentAvailable = impl
}
