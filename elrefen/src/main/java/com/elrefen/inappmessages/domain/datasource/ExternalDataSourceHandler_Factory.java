/*
 * Builds ExternalDataSourceHandler objects through Dagger's Factory interface. The constructor or
 * create() stores two providers, one for the list of external in-app message data sources and one
 * for a DeferredFactory. Each get() pulls a value from both and hands them to newInstance, which
 * calls the handler constructor.
 */
package com.elrefen.inappmessages.domain.datasource;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.inappmessages.lib.ExternalInAppMessageDataSource;

import java.util.List;

import javax.inject.Provider;

public final class ExternalDataSourceHandler_Factory implements Factory<ExternalDataSourceHandler> {
  public final Provider<List<ExternalInAppMessageDataSource>> dataSourcesProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public ExternalDataSourceHandler_Factory(
      Provider<List<ExternalInAppMessageDataSource>> dataSourcesProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    this.dataSourcesProvider = dataSourcesProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public ExternalDataSourceHandler get() {
    // Both providers are queried on every call, list first, and newInstance always uses new, so no
    // handler is cached here and two calls never return the same object.
    return newInstance(dataSourcesProvider.get(), deferredFactoryProvider.get());
  }

  public static ExternalDataSourceHandler_Factory create(
      Provider<List<ExternalInAppMessageDataSource>> dataSourcesProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new ExternalDataSourceHandler_Factory(dataSourcesProvider, deferredFactoryProvider);
  }

  public static ExternalDataSourceHandler newInstance(List<ExternalInAppMessageDataSource> dataSources, DeferredFactory deferredFactory) {
    return new ExternalDataSourceHandler(dataSources, deferredFactory);
  }
}
