/*
 * Binds each API-client interface to its adapter class, so Dagger injects the adapter wherever the
 * interface is requested. Every provider returns the injected instance unchanged. The adapters'
 * own @Inject constructors therefore decide what they depend on, and this module adds no logic or
 * scope of its own.
 */
package com.elrefen.core.adapter.apiclient

import com.elrefen.apiclient.core.highway.adapter.GetAppBrand
import com.elrefen.apiclient.core.highway.adapter.GetAppVersion
import com.elrefen.apiclient.core.highway.adapter.GetAuthenticatedMonitoredConfigTags
import com.elrefen.apiclient.core.highway.adapter.GetEventTypes
import com.elrefen.apiclient.core.highway.adapter.GetNotAuthenticatedMonitoredConfigTags
import com.elrefen.apiclient.core.highway.adapter.GetStage
import com.elrefen.apiclient.core.highway.adapter.IsAccountEnabledObservable
import com.elrefen.apiclient.core.highway.adapter.IsNewDigitalHubExperienceEnabled
import com.elrefen.apiclient.core.highway.adapter.ReadDeviceSupportsEsim
import com.elrefen.esim.domain.ReadDeviceSupportsEsimAdapter
import dagger.Module
import dagger.Provides

@Module
class ApiClientModule {
  @Provides
  fun provideGetStage(impl: GetStageAdapter): GetStage = impl

  @Provides
  fun provideIsNewDigitalHubExperienceEnabled(
      impl: IsNewDigitalHubExperienceEnabledAdapter
  ): IsNewDigitalHubExperienceEnabled = impl

  @Provides
  fun provideIsAccountEnabledObservable(
      impl: IsAccountEnabledObservableAdapter
  ): IsAccountEnabledObservable = impl

  /**
   * The eSIM adapter is imported from the esim domain package rather than defined next to the
   * others, so this binding depends on that package's class.
   */
  @Provides fun provideReadDeviceSupportsEsim(impl: ReadDeviceSupportsEsimAdapter): ReadDeviceSupportsEsim = impl

  @Provides fun provideGetAppBrand(impl: GetAppBrandAdapter): GetAppBrand = impl

  @Provides fun provideGetAppVersion(impl: GetAppVersionAdapter): GetAppVersion = impl

  @Provides
  fun provideGetEventTypes(impl: GetEventTypesAdapter): GetEventTypes = impl

  /**
   * Authenticated and not-authenticated config tags are separate interfaces with separate
   * adapters. Each needs its own binding, and Dagger cannot mix the two up.
   */
  @Provides
  fun provideGetAuthenticatedMonitoredConfigTags(
      impl: GetAuthenticatedMonitoredConfigTagsAdapter
  ): GetAuthenticatedMonitoredConfigTags = impl

  @Provides
  fun provideGetNotAuthenticatedMonitoredConfigTags(
      impl: GetNotAuthenticatedMonitoredConfigTagsAdapter
  ): GetNotAuthenticatedMonitoredConfigTags = impl
}
