/*
 * Makes UserPlainPreferencesProvider objects from a Context that the stored provider returns at
 * each get call. The results match the plain user input of
 * SharedPreferencesForUserProvider_Factory. newInstance builds one directly from a given Context.
 */
package com.elrefen.common.datasource.ioc;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class UserPlainPreferencesProvider_Factory implements Factory<UserPlainPreferencesProvider> {
  public final Provider<Context> contextProvider;

  public UserPlainPreferencesProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPlainPreferencesProvider get() {
    // A new object is built on every get.
    return newInstance(contextProvider.get());
  }

  public static UserPlainPreferencesProvider_Factory create(Provider<Context> contextProvider) {
    return new UserPlainPreferencesProvider_Factory(contextProvider);
  }

  public static UserPlainPreferencesProvider newInstance(Context context) {
    return new UserPlainPreferencesProvider(context);
  }
}
