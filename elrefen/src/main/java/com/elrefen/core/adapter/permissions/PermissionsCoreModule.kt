/*
 * Dagger module that binds the permissions interfaces to their implementations. Each provider
 * takes the concrete adapter or interactor as a parameter and returns it typed as the interface,
 * so Dagger must be able to build those concrete classes itself.
 */
package com.elrefen.core.adapter.permissions

import com.elrefen.messenger.permissions.ShowLocationPermissionsRationaleIfNeeded
import com.elrefen.messenger.permissions.ShowPermissionsInApp
import com.elrefen.messenger.permissions.interactor.ShouldRequestInitialPermissions
import com.elrefen.messenger.permissions.ioc.ShouldRequestInitialPermissionsInteractor
import com.elrefen.messenger.permissions.location.ShowBackgroundLocationPermissionRationaleIfNeeded
import dagger.Module
import dagger.Provides

@Module
class PermissionsCoreModule {

  @Provides
  fun provideShowPermissionsInApp(
      impl: ShowPermissionsInAppAdapter
  ): ShowPermissionsInApp = impl

  @Provides
  fun provideShowPermissionsRationaleIfNeeded(
    impl: ShowLocationPermissionsRationaleIfNeededAdapter
  ): ShowLocationPermissionsRationaleIfNeeded = impl

  @Provides
  fun provideShowBackgroundLocationPermission(
    impl: ShowBackgroundLocationPermissionRationaleIfNeededAdapter
  ): ShowBackgroundLocationPermissionRationaleIfNeeded = impl

  /**
   * The initial-permissions check comes from an interactor rather than from an adapter in this
   * package.
   */
  @Provides
  fun provideShouldRequestInitialPermissions(interactor: ShouldRequestInitialPermissionsInteractor): ShouldRequestInitialPermissions = interactor
}
