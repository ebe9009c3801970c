/*
 * Builds a StorageReports.Report on demand. get() fetches a Context from its provider and hands it
 * to the module's providesStorageReport_Factory. The static method of the same name does the same
 * work for callers that already hold a module and a context.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import OKL.StorageReports;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SDKModuleCommon_ProvidesStorageReport_FactoryFactory implements Factory<StorageReports.Report> {
  private final SDKModuleCommon module;

  private final Provider<Context> contextProvider;

  public SDKModuleCommon_ProvidesStorageReport_FactoryFactory(SDKModuleCommon module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageReports.Report get() {
    // The Context provider is queried on every call, and nothing is kept between calls, so each
    // call reaches the module again.
    return providesStorageReport_Factory(module, contextProvider.get());
  }

  public static SDKModuleCommon_ProvidesStorageReport_FactoryFactory create(SDKModuleCommon module,
      Provider<Context> contextProvider) {
    return new SDKModuleCommon_ProvidesStorageReport_FactoryFactory(module, contextProvider);
  }

  public static StorageReports.Report providesStorageReport_Factory(SDKModuleCommon instance,
      Context context) {
    StorageReports.Report report = instance.providesStorageReport_Factory(context);
    // Rejects a null result from the module method by throwing NullPointerException, so consumers
    // never receive null.
    Preconditions.checkNotNullFromProvides(report);
    return report;
  }
}
