/*
 * Supplies a GetManagedSdks to a Dagger graph. It takes a GetManagedSdksAdapter from its provider,
 * passes it through the module's provideGetManagedSdksAdapter method, and fails if that method
 * returns null.
 */
package com.elrefen.core.adapter.optinout;

import dagger.internal.Factory;

import com.elrefen.optinout.GetManagedSdks;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OptInOutDeepLinkingModule_ProvideGetManagedSdksAdapterFactory
implements Factory<GetManagedSdks> {
public final OptInOutDeepLinkingModule module;

public final Provider<GetManagedSdksAdapter> getManagedSdksAdapterProvider;

public OptInOutDeepLinkingModule_ProvideGetManagedSdksAdapterFactory(OptInOutDeepLinkingModule module,
    Provider<GetManagedSdksAdapter> getManagedSdksAdapterProvider) {
    this.module = module;
    this.getManagedSdksAdapterProvider = getManagedSdksAdapterProvider;
}

@Override
public GetManagedSdks get() {
    return provideGetManagedSdksAdapter(module, getManagedSdksAdapterProvider.get());
}

public static GetManagedSdks provideGetManagedSdksAdapter(OptInOutDeepLinkingModule instance, GetManagedSdksAdapter getManagedSdksAdapter) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideGetManagedSdksAdapter(getManagedSdksAdapter));
}
}
