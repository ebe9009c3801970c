/*
 * Supplies NotificationsStates, which needs no dependencies, so create() hands out one shared
 * factory while get() and newInstance() build a fresh NotificationsStates each time.
 */
package com.elrefen.messenger.notifications.interactivenotifications.messenger;

import dagger.internal.Factory;

public final class NotificationsStates_Factory implements Factory<NotificationsStates> {
    @Override
    public NotificationsStates get() {
        return newInstance();
    }

    public static NotificationsStates_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static NotificationsStates newInstance() {
        return new NotificationsStates();
    }

    /**
     * The holder class delays building the shared factory until create() first reads INSTANCE,
     * because the JVM initialises a class once, on first use.
     */
    public static final class SingletonHolder {
        public static final NotificationsStates_Factory INSTANCE = new NotificationsStates_Factory();
    }
}
