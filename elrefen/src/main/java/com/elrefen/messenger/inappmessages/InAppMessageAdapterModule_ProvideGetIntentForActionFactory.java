/*
 * Binds GetIntentForAction by passing a GetIntentForActionAdapter to the module's
 * provideGetIntentForAction method. The module instance is fixed at construction, while the
 * adapter is requested anew on each get. The module's result is then null-checked before it is
 * returned.
 */
package com.elrefen.messenger.inappmessages;

import dagger.internal.Factory;

import com.elrefen.inappmessages.GetIntentForAction;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppMessageAdapterModule_ProvideGetIntentForActionFactory implements Factory<GetIntentForAction> {
  public final InAppMessageAdapterModule module;

  public final Provider<GetIntentForActionAdapter> adapterProvider;

  public InAppMessageAdapterModule_ProvideGetIntentForActionFactory(InAppMessageAdapterModule module, Provider<GetIntentForActionAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetIntentForAction get() {
    return provideGetIntentForAction(module, adapterProvider.get());
  }

  public static InAppMessageAdapterModule_ProvideGetIntentForActionFactory create(InAppMessageAdapterModule module, Provider<GetIntentForActionAdapter> adapterProvider) {
    return new InAppMessageAdapterModule_ProvideGetIntentForActionFactory(module, adapterProvider);
  }

  public static GetIntentForAction provideGetIntentForAction(InAppMessageAdapterModule instance, GetIntentForActionAdapter adapter) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetIntentForAction(adapter));
  }
}
