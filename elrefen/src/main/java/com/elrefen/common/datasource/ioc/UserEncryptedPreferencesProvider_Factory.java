/*
 * Makes UserEncryptedPreferencesProvider objects, each from a Context returned by the stored
 * provider at the time of the get call. The results match the encrypted user input of
 * SharedPreferencesForUserProvider_Factory. newInstance builds one directly from a Context the
 * caller already has.
 */
package com.elrefen.common.datasource.ioc;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class UserEncryptedPreferencesProvider_Factory implements Factory<UserEncryptedPreferencesProvider> {
  public final Provider<Context> contextProvider;

  public UserEncryptedPreferencesProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserEncryptedPreferencesProvider get() {
    // A new object is built on every get.
    return newInstance(contextProvider.get());
  }

  public static UserEncryptedPreferencesProvider_Factory create(
      Provider<Context> contextProvider) {
    return new UserEncryptedPreferencesProvider_Factory(contextProvider);
  }

  public static UserEncryptedPreferencesProvider newInstance(Context context) {
    return new UserEncryptedPreferencesProvider(context);
  }
}
