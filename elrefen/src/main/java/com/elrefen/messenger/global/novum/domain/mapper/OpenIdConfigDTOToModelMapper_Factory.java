/*
 * Dagger factory for OpenIdConfigDTOToModelMapper. It keeps one shared factory and builds a new
 * dependency-free mapper on every get().
 */
package com.elrefen.messenger.global.novum.domain.mapper;

import dagger.internal.Factory;

public final class OpenIdConfigDTOToModelMapper_Factory implements Factory<OpenIdConfigDTOToModelMapper> {

    public static final class SingletonHolder {
        /**
         * The holder class is loaded only when create() first reads INSTANCE, so the shared
         * factory is built lazily and only once.
         */
        public static final OpenIdConfigDTOToModelMapper_Factory INSTANCE = new OpenIdConfigDTOToModelMapper_Factory();
    }

    @Override
    public OpenIdConfigDTOToModelMapper get() {
        return newInstance();
    }

    public static OpenIdConfigDTOToModelMapper_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static OpenIdConfigDTOToModelMapper newInstance() {
        return new OpenIdConfigDTOToModelMapper();
    }
}
