/*
 * Builds UserCentricsDataStore from the Application through Dagger's Factory. Each get() creates a
 * new data store, so callers that need one shared instance must wrap this factory in a caching
 * provider.
 */
package com.lordalin.platform.usercentrics.data.storage;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class UserCentricsDataStore_Factory implements Factory<UserCentricsDataStore> {
  public final Provider<Application> applicationProvider;

  public UserCentricsDataStore_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserCentricsDataStore get() {
    // The Application is resolved at call time, not when the factory is constructed.
    return newInstance(applicationProvider.get());
  }

  public static UserCentricsDataStore_Factory create(Provider<Application> applicationProvider) {
    return new UserCentricsDataStore_Factory(applicationProvider);
  }

  public static UserCentricsDataStore newInstance(Application application) {
    return new UserCentricsDataStore(application);
  }
}
