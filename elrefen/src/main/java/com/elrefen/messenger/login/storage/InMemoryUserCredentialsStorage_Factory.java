/*
 * InMemoryUserCredentialsStorage needs no dependencies, so one shared factory serves every caller
 * of create while each get still builds a new storage object.
 */
package com.elrefen.messenger.login.storage;

import dagger.internal.Factory;

public final class InMemoryUserCredentialsStorage_Factory
    implements Factory<InMemoryUserCredentialsStorage> {

    @Override
    public InMemoryUserCredentialsStorage get() {
        return newInstance();
    }

    public static InMemoryUserCredentialsStorage_Factory create() {
        return InstanceHolder.instance;
    }

    public static InMemoryUserCredentialsStorage newInstance() {
        return new InMemoryUserCredentialsStorage();
    }

    public static final class InstanceHolder {
        /**
         * Kept in a nested holder class, so the JVM creates it lazily, once, on first use of
         * create.
         */
        public static final InMemoryUserCredentialsStorage_Factory instance =
                new InMemoryUserCredentialsStorage_Factory();
    }
}
