/*
 * Dagger factory for LegalLinkDTOToModelMapper. The mapper takes no dependencies, so one shared
 * factory instance serves every caller, and each get() returns a fresh mapper.
 */
package com.elrefen.messenger.global.novum.domain.mapper;

import dagger.internal.Factory;

public final class LegalLinkDTOToModelMapper_Factory implements Factory<LegalLinkDTOToModelMapper> {

    public static final class SingletonHolder {
        public static final LegalLinkDTOToModelMapper_Factory INSTANCE = new LegalLinkDTOToModelMapper_Factory();
    }

    @Override
    public LegalLinkDTOToModelMapper get() {
        // Nothing is cached here, so two injections get two distinct mapper objects.
        return newInstance();
    }

    public static LegalLinkDTOToModelMapper_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static LegalLinkDTOToModelMapper newInstance() {
        return new LegalLinkDTOToModelMapper();
    }
}
