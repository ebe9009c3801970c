/*
 * Supplies the application-level binding that maps the network-type permission check interface to
 * its adapter.
 */
package com.elrefen.core.adapter.commons

import com.elrefen.commons.adapter.HasPermissionToGetNetworkType
import dagger.Module
import dagger.Provides

@Module
class CommonsAppModule {

  @Provides
  fun provideHasPermissionToGetNetworkType(
      impl: HasPermissionToGetNetworkTypeAdapter): HasPermissionToGetNetworkType = impl
}
