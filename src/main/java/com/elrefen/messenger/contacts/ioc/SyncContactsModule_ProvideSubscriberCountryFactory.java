/*
 * Supplies the SubscriberCountry by handing a GetMVNOSessionConfig use case to
 * SyncContactsModule.provideSubscriberCountry. The factory stores the module and the use case
 * provider. get() resolves the use case and routes it through the static helper, which also serves
 * direct callers and enforces a non-null result.
 */
package com.elrefen.messenger.contacts.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig;
import com.elrefen.phone.domain.SubscriberCountry;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncContactsModule_ProvideSubscriberCountryFactory implements Factory<SubscriberCountry> {
  public final SyncContactsModule module;

  public final Provider<GetMVNOSessionConfig> mvnoConfigProvider;

  public SyncContactsModule_ProvideSubscriberCountryFactory(SyncContactsModule module,
      Provider<GetMVNOSessionConfig> mvnoConfigProvider) {
    this.module = module;
    this.mvnoConfigProvider = mvnoConfigProvider;
  }

  @Override
  public SubscriberCountry get() {
    // The use case is fetched and the module is called anew on each get(); nothing is cached here.
    return provideSubscriberCountry(module, mvnoConfigProvider.get());
  }

  public static SyncContactsModule_ProvideSubscriberCountryFactory create(SyncContactsModule module,
      Provider<GetMVNOSessionConfig> mvnoConfigProvider) {
    return new SyncContactsModule_ProvideSubscriberCountryFactory(module, mvnoConfigProvider);
  }

  public static SubscriberCountry provideSubscriberCountry(SyncContactsModule instance,
      GetMVNOSessionConfig mvnoConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriberCountry(mvnoConfig));
  }
}
