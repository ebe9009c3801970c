package com.elrefen.messenger.notifications;

import dagger.internal.Factory;

public final class NotificationsIntentFactory_Factory implements Factory<NotificationsIntentFactory> {
    @Override
    public NotificationsIntentFactory get() {
        return newInstance();
    }

    /**
     * The factory has no fields, so one shared instance serves every caller. Its get still builds
     * a new NotificationsIntentFactory each time.
     */
    public static NotificationsIntentFactory_Factory create() {
        return NotificationsIntentFactoryHolder.INSTANCE;
    }

    public static NotificationsIntentFactory newInstance() {
        return new NotificationsIntentFactory();
    }

    // Holds the single shared factory instance, created on first access.
    public static final class NotificationsIntentFactoryHolder {
        public static final NotificationsIntentFactory_Factory INSTANCE = new NotificationsIntentFactory_Factory();
    }
}
