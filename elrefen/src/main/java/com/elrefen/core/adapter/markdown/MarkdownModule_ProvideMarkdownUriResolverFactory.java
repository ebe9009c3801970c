/*
 * Provides the MarkdownUriResolver binding. It asks the adapter provider for a
 * MarkdownUriResolverAdapter and passes it to provideMarkdownUriResolver on the held
 * MarkdownModule. The result goes through a not-null check before it is returned.
 */
package com.elrefen.core.adapter.markdown;

import dagger.internal.Factory;

import com.elrefen.ui.utils.markdown.MarkdownUriResolver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarkdownModule_ProvideMarkdownUriResolverFactory
        implements
            Factory<MarkdownUriResolver> {
    private final MarkdownModule module;

    private final Provider<MarkdownUriResolverAdapter> adapterProvider;

    public MarkdownModule_ProvideMarkdownUriResolverFactory(MarkdownModule module,
            Provider<MarkdownUriResolverAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public MarkdownUriResolver get() {
        // The adapter is resolved on every get, before the module method runs.
        MarkdownUriResolverAdapter adapter = adapterProvider.get();
        return provideMarkdownUriResolver(module, adapter);
    }

    public static MarkdownUriResolver provideMarkdownUriResolver(MarkdownModule module,
            MarkdownUriResolverAdapter adapter) {
        // Throws NullPointerException if the module method returns null, so consumers never
        // receive null.
        return Preconditions
                .checkNotNullFromProvides(module.provideMarkdownUriResolver(adapter));
    }

}
