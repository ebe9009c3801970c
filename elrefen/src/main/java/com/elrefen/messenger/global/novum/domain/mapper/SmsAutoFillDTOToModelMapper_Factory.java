/*
 * Dagger factory for SmsAutoFillDTOToModelMapper, shared through a lazily loaded holder. Each
 * get() or newInstance() call constructs a separate mapper.
 */
package com.elrefen.messenger.global.novum.domain.mapper;

import dagger.internal.Factory;

public final class SmsAutoFillDTOToModelMapper_Factory implements Factory<SmsAutoFillDTOToModelMapper> {

    public static final class SingletonHolder {
        public static final SmsAutoFillDTOToModelMapper_Factory INSTANCE = new SmsAutoFillDTOToModelMapper_Factory();
    }

    @Override
    public SmsAutoFillDTOToModelMapper get() {
        return newInstance();
    }

    public static SmsAutoFillDTOToModelMapper_Factory create() {
        // Every call returns the same factory object, because the holder's static field is
        // initialised once.
        return SingletonHolder.INSTANCE;
    }

    public static SmsAutoFillDTOToModelMapper newInstance() {
        return new SmsAutoFillDTOToModelMapper();
    }
}
