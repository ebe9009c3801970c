/*
 * Builds PhoneNumberUtilLoader objects for dependency injection from providers of a
 * PhoneNumberUtil and a JobDispatcher. create only stores the providers. Each get call reads one
 * value from each provider and passes them to newInstance, which constructs the loader.
 */
package com.elrefen.messenger.util;

import dagger.internal.Factory;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.elrefen.commons.concurrent.JobDispatcher;

import javax.inject.Provider;

public final class PhoneNumberUtilLoader_Factory implements Factory<PhoneNumberUtilLoader> {
  public final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public PhoneNumberUtilLoader_Factory(
          Provider<PhoneNumberUtil> phoneNumberUtilProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public PhoneNumberUtilLoader get() {
    // Both providers are read on every call, so each loader gets whatever instances they hand out
    // at that moment.
    return newInstance(phoneNumberUtilProvider.get(), jobDispatcherProvider.get());
  }

  public static PhoneNumberUtilLoader_Factory create(
        Provider<PhoneNumberUtil> phoneNumberUtilProvider,
          Provider<JobDispatcher> jobDispatcherProvider) {
    return new PhoneNumberUtilLoader_Factory(phoneNumberUtilProvider, jobDispatcherProvider);
  }

  public static PhoneNumberUtilLoader newInstance(
          PhoneNumberUtil phoneNumberUtil, JobDispatcher jobDispatcher) {
    return new PhoneNumberUtilLoader(phoneNumberUtil, jobDispatcher);
  }
}
