/*
 * Supplies LivePersonSupport by fetching a LivePersonAdapter from adapterProvider on each get()
 * and passing it, with the stored SupportAreaModule, to provideLivePerson. That method rejects a
 * null result from the module with an exception.
 */
package com.elrefen.core.adapter.support.iocmodules;

import OKL.Me;

import com.elrefen.core.adapter.support.LivePersonAdapter;
import com.elrefen.support.area.ui.view.renderer.chat.LivePersonSupport;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SupportAreaModule_ProvideLivePersonFactory implements Me<LivePersonSupport> {
    public final SupportAreaModule module;

    public final Provider<LivePersonAdapter> adapterProvider;

    public SupportAreaModule_ProvideLivePersonFactory(
            SupportAreaModule module, Provider<LivePersonAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public LivePersonSupport get() {
        // The adapter is requested only when get() runs, so each call may hand the module a
        // different adapter, depending on the provider.
        return provideLivePerson(module, adapterProvider.get());
    }

    public static LivePersonSupport provideLivePerson(SupportAreaModule instance, LivePersonAdapter adapter) {
        return Preconditions.checkNotNullFromProvides(instance.provideLivePerson(adapter));
    }
}
