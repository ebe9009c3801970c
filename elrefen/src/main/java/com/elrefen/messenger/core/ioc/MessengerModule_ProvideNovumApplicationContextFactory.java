/*
 * Supplies a Context by delegating each get() call to the module's provideNovumApplicationContext,
 * rejecting a null result.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Preconditions;

public final class MessengerModule_ProvideNovumApplicationContextFactory implements
        Factory<Context> {

    public final MessengerModule module;

    public MessengerModule_ProvideNovumApplicationContextFactory(MessengerModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideNovumApplicationContext(module);
    }

    public static MessengerModule_ProvideNovumApplicationContextFactory create(
            MessengerModule module) {
        return new MessengerModule_ProvideNovumApplicationContextFactory(module);
    }

    /**
     * Static helper; the Context comes straight from the module, and a null result throws
     * NullPointerException, so that module method must always return an instance.
     */
    public static Context provideNovumApplicationContext(MessengerModule instance) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideNovumApplicationContext());
    }
}
