/*
 * Supplies the SubscriberNDC from a held SyncContactsModule, with no other dependencies. Both
 * get() and the static provideSubscriberNDC end in the module's provideSubscriberNDC call.
 */
package com.elrefen.messenger.contacts.ioc;

import dagger.internal.Factory;

import com.elrefen.phone.domain.SubscriberNDC;

import dagger.internal.Preconditions;

public final class SyncContactsModule_ProvideSubscriberNDCFactory implements Factory<SubscriberNDC> {
  public final SyncContactsModule module;

  public SyncContactsModule_ProvideSubscriberNDCFactory(SyncContactsModule module) {
    this.module = module;
  }

  @Override
  public SubscriberNDC get() {
    return provideSubscriberNDC(module);
  }

  public static SyncContactsModule_ProvideSubscriberNDCFactory create(SyncContactsModule module) {
    return new SyncContactsModule_ProvideSubscriberNDCFactory(module);
  }

  public static SubscriberNDC provideSubscriberNDC(SyncContactsModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null SubscriberNDC.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriberNDC());
  }
}
