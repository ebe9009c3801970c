/*
 * Provides the List<ExternalInAppMessageDataSource> binding, built by
 * InAppMessagesExternalDataSourceModule from an InitialPermissionsInAppDataSource. get fetches
 * that data source from its provider, the module turns it into the list, and the list reference is
 * null-checked before return. Only the list itself is checked; its elements are passed through
 * exactly as the module returns them.
 */
package com.elrefen.messenger.inappmessages;

import dagger.internal.Factory;

import com.elrefen.core.adapter.permissions.InitialPermissionsInAppDataSource;
import com.elrefen.inappmessages.lib.ExternalInAppMessageDataSource;

import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class InAppMessagesExternalDataSourceModule_ProvidesExternalInAppMessageDataSourcesFactory implements Factory<List<ExternalInAppMessageDataSource>> {
  public final InAppMessagesExternalDataSourceModule module;

  public final Provider<InitialPermissionsInAppDataSource> initialPermissionsInAppDataSourceProvider;

  public InAppMessagesExternalDataSourceModule_ProvidesExternalInAppMessageDataSourcesFactory(InAppMessagesExternalDataSourceModule module, Provider<InitialPermissionsInAppDataSource> initialPermissionsInAppDataSourceProvider) {
    this.module = module;
    this.initialPermissionsInAppDataSourceProvider = initialPermissionsInAppDataSourceProvider;
  }

  @Override
  public List<ExternalInAppMessageDataSource> get() {
    // Each call invokes the module method again with a freshly fetched data source; nothing from
    // an earlier call is reused here.
    return providesExternalInAppMessageDataSources(module, initialPermissionsInAppDataSourceProvider.get());
  }

  public static InAppMessagesExternalDataSourceModule_ProvidesExternalInAppMessageDataSourcesFactory create(InAppMessagesExternalDataSourceModule module, Provider<InitialPermissionsInAppDataSource> initialPermissionsInAppDataSourceProvider) {
    return new InAppMessagesExternalDataSourceModule_ProvidesExternalInAppMessageDataSourcesFactory(module, initialPermissionsInAppDataSourceProvider);
  }

  public static List<ExternalInAppMessageDataSource> providesExternalInAppMessageDataSources(InAppMessagesExternalDataSourceModule instance, InitialPermissionsInAppDataSource initialPermissionsInAppDataSource) {
    // An empty list passes the check; only a null list throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesExternalInAppMessageDataSources(initialPermissionsInAppDataSource));
  }
}
