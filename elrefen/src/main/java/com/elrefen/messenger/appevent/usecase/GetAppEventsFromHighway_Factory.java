/*
 * Builds GetAppEventsFromHighway objects for injection from a single Provider of AppEvents. Each
 * get() asks that provider for an AppEvents and passes it to newInstance, which calls the
 * constructor.
 */
package com.elrefen.messenger.appevent.usecase;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.capabilities.AppEvents;

import javax.inject.Provider;

public final class GetAppEventsFromHighway_Factory implements Factory<GetAppEventsFromHighway> {
  public final Provider<AppEvents> appEventsProvider;

  public GetAppEventsFromHighway_Factory(Provider<AppEvents> appEventsProvider) {
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public GetAppEventsFromHighway get() {
    // Every call makes a new GetAppEventsFromHighway. Whether the AppEvents inside is shared
    // depends on what the provider hands back.
    return newInstance(appEventsProvider.get());
  }

  public static GetAppEventsFromHighway_Factory create(Provider<AppEvents> appEventsProvider) {
    return new GetAppEventsFromHighway_Factory(appEventsProvider);
  }

  public static GetAppEventsFromHighway newInstance(AppEvents appEvents) {
    return new GetAppEventsFromHighway(appEvents);
  }
}
