/*
 * Builds GetSecureSessionResponseToFCMConfigMapper objects, which need no dependencies, through
 * one shared factory instance, but each get() still returns a new mapper.
 */
package com.elrefen.messenger.notifications.fcm.config.ioc;

import dagger.internal.Factory;

public final class GetSecureSessionResponseToFCMConfigMapper_Factory implements Factory<GetSecureSessionResponseToFCMConfigMapper> {
    @Override
    public GetSecureSessionResponseToFCMConfigMapper get() {
        return newInstance();
    }

    /**
     * Returns the holder's single factory rather than a new one. The JVM initialises the holder
     * class on first access, so the instance is created lazily and only once, even with concurrent
     * callers.
     */
    public static GetSecureSessionResponseToFCMConfigMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetSecureSessionResponseToFCMConfigMapper newInstance() {
        return new GetSecureSessionResponseToFCMConfigMapper();
    }

    public static final class InstanceHolder {
        public static final GetSecureSessionResponseToFCMConfigMapper_Factory INSTANCE = new GetSecureSessionResponseToFCMConfigMapper_Factory();
    }
}
