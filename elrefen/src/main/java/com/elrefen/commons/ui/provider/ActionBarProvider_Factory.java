/*
 * Supplies ActionBarProvider objects through one shared factory that needs no inputs.
 */
package com.elrefen.commons.ui.provider;

import dagger.internal.Factory;

/**
 * Factory for {@link ActionBarProvider}; {@link #create()} returns a shared instance.
 */
public final class ActionBarProvider_Factory implements Factory<ActionBarProvider> {

    @Override
    public ActionBarProvider get() {
        // Although the factory is shared, each get() builds a fresh ActionBarProvider.
        return newInstance();
    }

    public static ActionBarProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ActionBarProvider newInstance() {
        return new ActionBarProvider();
    }

    /**
     * The JVM initializes this holder on first use of INSTANCE and only once, so every create()
     * call sees the same factory.
     */
    public static final class InstanceHolder {
        public static final ActionBarProvider_Factory INSTANCE =
                new ActionBarProvider_Factory();
    }
}
