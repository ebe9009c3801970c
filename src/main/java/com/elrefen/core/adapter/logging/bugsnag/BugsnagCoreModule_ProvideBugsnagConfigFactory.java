/*
 * Supplies GetBugsnagConfig. It asks the adapter provider for a GetBugsnagConfigAdapter and passes
 * it to provideBugsnagConfig on the held BugsnagCoreModule. The static proxy holds both the module
 * call and the not-null check, so get and direct callers take the same path.
 */
package com.elrefen.core.adapter.logging.bugsnag;

import inject.Factory;

import com.elrefen.logging.bugsnag.GetBugsnagConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BugsnagCoreModule_ProvideBugsnagConfigFactory implements Factory<GetBugsnagConfig> {
    public final BugsnagCoreModule module;

    public final Provider<GetBugsnagConfigAdapter> adapterProvider;

    public BugsnagCoreModule_ProvideBugsnagConfigFactory(BugsnagCoreModule module,
            Provider<GetBugsnagConfigAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public GetBugsnagConfig get() {
        // The adapter is resolved on every call, before the module is called.
        GetBugsnagConfigAdapter adapter = adapterProvider.get();
        return provideBugsnagConfig(module, adapter);
    }

    public static BugsnagCoreModule_ProvideBugsnagConfigFactory create(BugsnagCoreModule module,
            Provider<GetBugsnagConfigAdapter> adapterProvider) {
        return new BugsnagCoreModule_ProvideBugsnagConfigFactory(module, adapterProvider);
    }

    /** Proxies {@link BugsnagCoreModule#provideBugsnagConfig(GetBugsnagConfigAdapter)}. */
    public static GetBugsnagConfig provideBugsnagConfig(BugsnagCoreModule instance,
            GetBugsnagConfigAdapter adapter) {
        // A null from the module method ends in a NullPointerException rather than a null config.
        return Preconditions.checkNotNullFromProvides(instance.provideBugsnagConfig(adapter));
    }
}
