/*
 * Supplies a Context by delegating each get() call to the module's
 * provideNativeApplicationContext, rejecting a null result.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Preconditions;

public final class MessengerModule_ProvideNativeApplicationContextFactory implements
        Factory<Context> {

    public final MessengerModule module;

    public MessengerModule_ProvideNativeApplicationContextFactory(MessengerModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideNativeApplicationContext(module);
    }

    public static MessengerModule_ProvideNativeApplicationContextFactory create(
            MessengerModule module) {
        return new MessengerModule_ProvideNativeApplicationContextFactory(module);
    }

    /**
     * Static helper; the module decides which Context is returned, and a null result becomes a
     * NullPointerException instead of an injected null.
     */
    public static Context provideNativeApplicationContext(MessengerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideNativeApplicationContext());
    }
}
