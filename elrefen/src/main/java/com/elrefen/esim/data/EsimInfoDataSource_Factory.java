/*
 * Supplies EsimInfoDataSource objects to Dagger from a Context and a CoroutineDispatcher. Both
 * providers are stored at construction; get() resolves them, Context first, and passes them to
 * newInstance, so each call builds a new data source.
 */
package com.elrefen.esim.data;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EsimInfoDataSource_Factory implements Factory<EsimInfoDataSource> {
  public final Provider<Context> contextProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public EsimInfoDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public EsimInfoDataSource get() {
    // Whichever dispatcher the provider returns is handed to the data source unchanged.
    return newInstance(contextProvider.get(), dispatcherProvider.get());
  }

  public static EsimInfoDataSource_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new EsimInfoDataSource_Factory(contextProvider, dispatcherProvider);
  }

  /**
   * Static entry point that builds the data source directly from ready objects, without providers.
   */
  public static EsimInfoDataSource newInstance(Context context, CoroutineDispatcher dispatcher) {
    return new EsimInfoDataSource(context, dispatcher);
  }
}
