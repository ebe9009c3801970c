package com.elrefen.core.adapter.optinout;

import OKL.Me;

import com.elrefen.optinout.GetManagedSdks;

import dagger.internal.Preconditions;

public final class OptInOutDeepLinkingModule_ProvideGetManagedSdksAdapterFactory
implements Me<GetManagedSdks> {
/**
 * Throws NullPointerException if the module method returns null, so callers never receive a null
 * GetManagedSdks.
 */
public static GetManagedSdks provideGetManagedSdksAdapter(OptInOutDeepLinkingModule instance, GetManagedSdksAdapter getManagedSdksAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetManagedSdksAdapter(getManagedSdksAdapter));
}
}
