/*
 * Dagger factory for ProfileToTopBL, which needs no dependencies. create returns one shared
 * factory, held in InstanceHolder and built on first use, while each get() builds a new
 * ProfileToTopBL.
 */
package com.elrefen.messenger.settings;

import dagger.internal.Factory;

public final class ProfileToTopBL_Factory implements Factory<ProfileToTopBL> {
    @Override // javax.inject.Provider
    public ProfileToTopBL get() {
        return newInstance();
    }

    public static ProfileToTopBL_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ProfileToTopBL newInstance() {
        return new ProfileToTopBL();
    }

    public static final class InstanceHolder {
        public static final ProfileToTopBL_Factory INSTANCE = new ProfileToTopBL_Factory();
    }
}
